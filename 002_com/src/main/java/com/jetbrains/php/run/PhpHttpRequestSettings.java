/*
 * Holds the request method, query string and body of an HTTP request, stored as XML through the
 * tag and attribute annotations on the getters. The defaults are GET with an empty query and body.
 * equals and hashCode both use all three fields, so two settings objects are equal only when every
 * field matches.
 */
package com.jetbrains.php.run;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;

import org.jetbrains.annotations.NotNull;

@Tag("HttpRequestSettings")
public class PhpHttpRequestSettings {

  public enum RequestMethod {
    GET, POST
  }

  private RequestMethod myRequestMethod = RequestMethod.GET;
  private String myQueryString = "";
  private String myRequestBody = "";

  
  /**
   * This attribute name is the key the value is stored under in XML, so changing it changes the
   * stored format.
   */
  @Attribute("request_method")
  @NotNull
  public RequestMethod getRequestMethod() {
    return myRequestMethod;
  }

  public void setRequestMethod(@NotNull RequestMethod requestMethod) {
    myRequestMethod = requestMethod;
  }

  @Attribute("query_string")
  @NotNull
  public String getQueryString() {
    return myQueryString;
  }

  public void setQueryString(String queryString) {
    myQueryString = queryString;
  }

  @Attribute("request_body")
  @NotNull
  public String getRequestBody() {
    return myRequestBody;
  }

  public void setRequestBody(String requestBody) {
    myRequestBody = requestBody;
  }

  @SuppressWarnings({"SimplifiableIfStatement"})
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PhpHttpRequestSettings that = (PhpHttpRequestSettings)o;

    if (myQueryString != null ? !myQueryString.equals(that.myQueryString) : that.myQueryString != null) return false;
    if (myRequestBody != null ? !myRequestBody.equals(that.myRequestBody) : that.myRequestBody != null) return false;
    if (myRequestMethod != that.myRequestMethod) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three fields with the multiplier 31 and uses 0 for a null field, so equal
    // objects get equal hash codes as equals requires.
    int result = myRequestMethod != null ? myRequestMethod.hashCode() : 0;
    result = 31 * result + (myQueryString != null ? myQueryString.hashCode() : 0);
    result = 31 * result + (myRequestBody != null ? myRequestBody.hashCode() : 0);
    return result;
  }
}
