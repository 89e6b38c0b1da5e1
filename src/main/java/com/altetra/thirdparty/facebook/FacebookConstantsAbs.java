/*
 * Subclasses supply the logger tag, the application key and the message, link, name, picture,
 * caption and attachment used for a wall post.
 */
package com.altetra.thirdparty.facebook;

public abstract class FacebookConstantsAbs {
	public abstract String getLoggerTag();
	public abstract String getMessageToPost() ;
	public abstract String getPostingURL() ;
	public abstract String getPostName() ;
	public abstract String getPostImageURL() ;
	public abstract String getPostImageCaption() ;
	public abstract String getPostAttachment() ;
	public abstract String  getApplicationKey();
}
