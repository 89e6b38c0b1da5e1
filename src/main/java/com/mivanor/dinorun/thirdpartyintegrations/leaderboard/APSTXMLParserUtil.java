/*
 * Static helpers that read the text of a named descendant tag and convert it to int or float,
 * turning every failure into a plain Exception with a readable message.
 */
package com.mivanor.dinorun.thirdpartyintegrations.leaderboard;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class APSTXMLParserUtil 
{
	public static String getStringValue(Element ele, String tagName) throws Exception
	{
		String stringVal 	= null;
		NodeList nl 		= ele.getElementsByTagName(tagName);
		
		if(nl != null && nl.getLength() > 0) 
		{
			Element el 		= (Element)nl.item(0);
			
			if(el.getFirstChild() != null)
			{
				stringVal 	= el.getFirstChild().getNodeValue();
			}
		}
		// Returns an empty string when the tag is absent or its first child has no value;
		// otherwise the value is trimmed, so a score tag holding ' 40 ' returns '40'.
		return (stringVal==null)?"":stringVal.trim();
	}
	
	public static int getIntValue(Element ele, String tagName) throws Exception
	{
		int intVal = 0;
		try
		{
			// A missing tag yields an empty string, which fails parseInt, so it is reported as a
			// cast failure rather than a missing tag.
			intVal = Integer.parseInt(getStringValue(ele,tagName));
		}
		catch (NumberFormatException e) 
		{
			throwClassCastException(tagName, getStringValue(ele,tagName), "Integer");
		}
		return intVal;
	}
	
	public static int getUnsignedByteValue(Element ele, String tagName) throws Exception
	{
		int intVal = 0;
		try
		{
			intVal = Integer.parseInt(getStringValue(ele,tagName));
			// Any int from 0 up is accepted; a negative or non-numeric value throws.
			if(intVal < 0)
				throwClassCastException(tagName, getStringValue(ele,tagName), "Positive Integer");
		}
		catch (NumberFormatException e) 
		{
			throwClassCastException(tagName, getStringValue(ele,tagName), "Positive Integer");
		}
		return intVal;
	}
	public static float getFloatValue(Element ele, String tagName) throws Exception
	{
		float floatVal = 0;
		try
		{
			floatVal = Float.parseFloat(getStringValue(ele,tagName));
		}
		catch (NumberFormatException e) 
		{
			throwClassCastException(tagName, getStringValue(ele,tagName), "Float");
		}
		return floatVal;
	}
	
	public static void throwException(String message) throws Exception
	{
		throw new Exception(message); 
	}
	/**
	 * Despite its name, this throws a plain Exception, not a ClassCastException.
	 */
	public static void throwClassCastException(String tagName, String data, String targetCast) throws Exception
	{
		throw new Exception(" Unable to cast '" + data + "' into '" + targetCast + "' in '" + tagName + "' tag."); 
	}
	public static void throwMissingException(String tagName) throws Exception
	{
		throw new Exception(" '" + tagName + "' tag is missing in xml."); 
	}
}
