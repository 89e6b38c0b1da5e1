/*
 * Parses two kinds of server XML replies: one user's score record, and the outcome of a score
 * submission that carries ad details. parseIntoUserBO checks the result tag of the first getScore
 * element and then fills one APSTLeaderboardUser from the first userScore element.
 * getUserScoreSubmissionResultForAds fills a PrivateAd from the first EasterBunny element. Both go
 * through getDocument and read tags with APSTXMLParserUtil, which throws an Exception for a
 * missing required tag or a non-integer number.
 */
package com.mivanor.dinorun.thirdpartyintegrations.leaderboard;

import com.mivanor.dinorun.utils.gos.PrivateAd;

import java.io.StringReader;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class APSTUserXMLParser 
{
	private static APSTUserXMLParser parserManagerInstance = null;
	
	private APSTUserXMLParser()
	{
		
	}

	public static APSTUserXMLParser getInstance()
	{
		if(parserManagerInstance == null)
			parserManagerInstance = new APSTUserXMLParser();
		return parserManagerInstance;
	}
	
	public APSTLeaderboardUser parseIntoUserBO(String xmlData) throws Exception
	{
		Document doc = getDocument(xmlData);
		NodeList listNodes = doc.getElementsByTagName("getScore");
		
		Node nodeItem = listNodes.item(0);
		if (nodeItem.getNodeType() == Node.ELEMENT_NODE) 
		{
			Element element = (Element) nodeItem;
			if(element.getElementsByTagName("result").getLength() > 0)
				;
			else
				APSTXMLParserUtil.throwMissingException("result");
			// The match is case-sensitive here, so only the exact text failure returns null;
			// FAILURE or any other value goes on to reading the userScore element.
			if(APSTXMLParserUtil.getStringValue(element, "result").equals("failure"))
				return null;
		}
		return getUsersList(doc);			
	}
	
	public PrivateAd getUserScoreSubmissionResultForAds(String response) throws Exception
	{
		PrivateAd privateAd = null;
		
	        Document doc = getDocument(response);
	            Node nodeItem = doc.getElementsByTagName("EasterBunny").item(0);
	            if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
	                Element element = (Element) nodeItem;
	                privateAd = new PrivateAd();
	                if (element.getElementsByTagName("result").getLength() > 0)
	                	;
	
	                else
	                    APSTXMLParserUtil.throwMissingException("result");
	                // Both Success and Failure, in any case, carry ad data; any other result value
	                // makes the method return null rather than throw.
	                if (APSTXMLParserUtil.getStringValue(element, "result").equalsIgnoreCase("Success")
	                        || APSTXMLParserUtil.getStringValue(element, "result").equalsIgnoreCase("Failure")) {
	                    // Each of the three ad tags is required, and its text is URL-decoded as
	                    // UTF-8, so for example Hello%20there or Hello+there becomes Hello there.
	                    if (element.getElementsByTagName("privateAdText").getLength() <= 0)
	                        APSTXMLParserUtil.throwMissingException("privateAdText");
	                    else
	                        privateAd.setPrivateAdText(URLDecoder.decode(APSTXMLParserUtil
	                                .getStringValue(element, "privateAdText"), "UTF-8") );
	
	                    if (element.getElementsByTagName("privateAdLink").getLength() <= 0)
	                        APSTXMLParserUtil.throwMissingException("privateAdLink");
	                    else
	                        privateAd.setPrivateAdURL(URLDecoder.decode(APSTXMLParserUtil
	                                .getStringValue(element, "privateAdLink"),"UTF-8"));

	                    if (element.getElementsByTagName("privateAdTitle").getLength() <= 0)
	                        APSTXMLParserUtil.throwMissingException("privateAdTitle");
	                    else
	                          privateAd.setPrivateAdTitle(URLDecoder.decode(APSTXMLParserUtil
	                              .getStringValue(element, "privateAdTitle"),"UTF-8"));
	                }else{
	                	privateAd = null;
	                }
	                }
	            else{
	            	privateAd = null;
	            }

		
		return privateAd;
	}
	
	private Document getDocument(String xmlData) throws Exception
	{
		DocumentBuilderFactory factory 	= DocumentBuilderFactory.newInstance();
		// Keep external entities from being resolved where the parser allows it
		try
		{
			// An unsupported feature raises ParserConfigurationException, which is caught so
			// parsing still goes ahead with the parser's default for that feature.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (ParserConfigurationException e)
		{
			// Feature not supported by this parser
		}
		factory.setExpandEntityReferences(false);
		DocumentBuilder db				= factory.newDocumentBuilder();
		InputSource inStream 			= new InputSource();
		inStream.setCharacterStream(new StringReader(xmlData));
		Document doc					=db.parse(inStream);
		// Merging adjacent text nodes lets the single first-child read in
		// APSTXMLParserUtil.getStringValue see the whole value.
		doc.getDocumentElement().normalize();
		return doc;
	}
	
	private APSTLeaderboardUser getUsersList(Document doc) throws Exception
	{
		
		NodeList listNodes = doc.getElementsByTagName("userScore");
		// The user is created before the element check, so unless an Exception is thrown the
		// caller gets a non-null object.
		APSTLeaderboardUser user = new APSTLeaderboardUser();
		// Only the first userScore element is used, and it must exist; any further ones are
		// ignored.
		Node nodeItem = listNodes.item(0);
		if (nodeItem.getNodeType() == Node.ELEMENT_NODE) 
		{
			Element element = (Element) nodeItem;
			if(element.getElementsByTagName("imei").getLength() > 0)
				;
			else
			APSTXMLParserUtil.throwMissingException("imei");
			
			if(element.getElementsByTagName("name").getLength() > 0)
				;
			else
			APSTXMLParserUtil.throwMissingException("name");
			
			if(element.getElementsByTagName("score").getLength() > 0)
				;
			else
			APSTXMLParserUtil.throwMissingException("score");
			
			if(element.getElementsByTagName("rank").getLength() > 0)
				;
			else
			APSTXMLParserUtil.throwMissingException("rank");

				user.setUserName(APSTXMLParserUtil.getStringValue(element, "name"));
				// getIntValue rejects a fractional score such as 12.5 with an Exception; the int
				// is then widened to float.
				user.setScore(APSTXMLParserUtil.getIntValue(element, "score"));
				user.setImeiNo(APSTXMLParserUtil.getStringValue(element, "imei"));
				user.setRank(APSTXMLParserUtil.getIntValue(element, "rank"));
		}
		return user;
	}
}
