/*
 * Declares the operations of an HTTP connection: setting the request method and headers,
 * connecting or executing, and reading the response status, headers and body stream, with two
 * status constants.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
   int STATUS_IDLE = 0;
   int STATUS_ACTIVE = 1;

   boolean setDateHeader(String name, long value);

   void addHeader(String name, String value);

   void connect();

   boolean setRequestMethod(String method) throws ProtocolException;

   Map<String, List<String>> getRequestProperties();

   Map<String, List<String>> getHeaderFields();

   void execute() throws IOException;

   InputStream getInputStream() throws IOException;

   int getResponseCode() throws IOException;

   String getResponseHeaderField(String name);
}
