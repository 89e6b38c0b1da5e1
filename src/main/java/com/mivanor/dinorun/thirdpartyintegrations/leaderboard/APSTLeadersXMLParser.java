/*
 * Turns a leaderboard XML response into a list of APSTLeaderboardUser objects. parseIntoUsersList
 * parses the text with getDocument and stores the isMore flag of the first EasterBunny element in
 * the static isMoreData field. It then builds one user per userScore element through getUsersList.
 * Values are read and checked with APSTXMLParserUtil, so a missing required tag or a non-integer
 * number aborts the call with an Exception and no list is returned.
 */
package com.mivanor.dinorun.thirdpartyintegrations.leaderboard;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class APSTLeadersXMLParser 
{
	private static APSTLeadersXMLParser parserManagerInstance = null;
	/**
	 * Shared by all callers and overwritten by every call that reaches the isMore check; it starts
	 * as true until the first response is parsed.
	 */
	public static boolean isMoreData = true;
	private APSTLeadersXMLParser()
	{
		
	}

	public static APSTLeadersXMLParser getInstance()
	{
		if(parserManagerInstance == null)
			parserManagerInstance = new APSTLeadersXMLParser();
		return parserManagerInstance;
	}
	
	public ArrayList<APSTLeaderboardUser> parseIntoUsersList(String xmlData) throws Exception
	{
		Document doc = getDocument(xmlData);
		NodeList listNodes = doc.getElementsByTagName("EasterBunny");
		
		// Expects at least one EasterBunny element and looks only at the first. isMore may sit at
		// any depth below it and is compared without case, so TRUE sets the flag and any other
		// text, even an empty tag, clears it.
		Node nodeItem = listNodes.item(0);
		if (nodeItem.getNodeType() == Node.ELEMENT_NODE) 
		{
			Element element = (Element) nodeItem;
			if(element.getElementsByTagName("isMore").getLength() > 0)
			{
				if(APSTXMLParserUtil.getStringValue(element, "isMore").equalsIgnoreCase("true"))
				{
					isMoreData = true;
				}
				else
				{
					isMoreData = false;
				}
			}
			else
			{
				APSTXMLParserUtil.throwMissingException("isMore");
			}
		}
		return getUsersList(doc);			
	}
	
	private Document getDocument(String xmlData) throws Exception
	{
		DocumentBuilderFactory factory 	= DocumentBuilderFactory.newInstance();
		// Keep external entities from being resolved where the parser allows it
		try
		{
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
		Document doc 					= db.parse(inStream);
		// Merging adjacent text nodes matters because APSTXMLParserUtil.getStringValue reads only
		// the first child of a tag.
		doc.getDocumentElement().normalize();
		return doc;
	}
	
	private ArrayList<APSTLeaderboardUser> getUsersList(Document doc) throws Exception
	{
		
		NodeList listNodes = doc.getElementsByTagName("userScore");
		ArrayList<APSTLeaderboardUser> listUsers = new ArrayList<APSTLeaderboardUser>();
		// Users come out in document order; the rank is read from the XML, not derived from
		// position or score.
		for (int i = 0; i < listNodes.getLength(); i++) 
		{
			Node nodeItem = listNodes.item(i);
			if (nodeItem.getNodeType() == Node.ELEMENT_NODE) 
			{
				Element element = (Element) nodeItem;
				APSTLeaderboardUser user = new APSTLeaderboardUser();
				if(element.getElementsByTagName("name").getLength() > 0)   			
					;
				else
					APSTXMLParserUtil.throwMissingException("name");
				
				if(element.getElementsByTagName("score").getLength() > 0)
					;
				else
					APSTXMLParserUtil.throwMissingException("score");
				
				if(element.getElementsByTagName("imei").getLength() > 0)
					;
				else
					APSTXMLParserUtil.throwMissingException("imei");
				
				if(element.getElementsByTagName("rank").getLength() > 0)
					;
				else
					APSTXMLParserUtil.throwMissingException("rank");

					user.setUserName(APSTXMLParserUtil.getStringValue(element, "name"));
					// The score is parsed as an int and widened to float, so a value like 2500.5
					// throws instead of being kept.
					user.setScore(APSTXMLParserUtil.getIntValue(element, "score"));
					user.setImeiNo(APSTXMLParserUtil.getStringValue(element, "imei"));
					user.setRank(APSTXMLParserUtil.getIntValue(element, "rank"));
					listUsers.add(user);				
			}
		}
		return listUsers;
	}
}
