/*
 * Holds one endpoint URL and a pair of Basic-auth credentials, then sends HTTP POST requests to
 * that endpoint. `init` must succeed before either request method is called, because both read the
 * stored fields. `getInputStream` posts with no body and hands back the raw response stream.
 * `getRespone` posts a JSON string as a form field and returns the whole body as a string. `main`
 * shows that call order.
 */
package com.dorrira.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ServiceUtil {
	private String url;
	private String userName;
	private String passWord;
	private String USER_AGENT = "Mozilla/5.0";

	/**
	 * Stores the three values and returns true only when none is null or empty. On false the
	 * fields keep whatever they held before; for example, `init(url, "", pw)` returns false.
	 */
	public boolean init(String url, String userName, String passWord) {
		boolean status = false;
		boolean urlB = checkNullOrEmpty(url);
		boolean userNameB = checkNullOrEmpty(userName);
		boolean passWordB = checkNullOrEmpty(passWord);

		if (urlB || userNameB || passWordB) {
			status = false;
		} else {
			this.url = url;
			this.userName = userName;
			this.passWord = passWord;
			status = true;
		}

		return status;
	}

	/**
	 * Returns true for null or a zero-length string; a string of spaces counts as non-empty.
	 */
	private boolean checkNullOrEmpty(String str) {
		boolean status = false;
		if (str == null || str.isEmpty())
			status = true;
		else
			status = false;
		return status;
	}

	public InputStream getInputStream() {
		InputStream is = null;
		// Builds the Basic header as UTF-8 "user:password", Base64-encoded and prefixed with
		// "Basic "; for example, "a:b" gives "Basic YTpi".
		String usernameColonPassword = userName + ":" + passWord;
		byte[] usernameColonPasswordByteArray = usernameColonPassword.getBytes(StandardCharsets.UTF_8);
		byte[] headerBase64ByteArray = Base64.getEncoder().encode(usernameColonPasswordByteArray);
		String authHeaderValue = "Basic " + new String(headerBase64ByteArray);

		try {
			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Authorization", authHeaderValue);
			// Both timeouts are 60000 ms, that is 60 seconds.
			con.setConnectTimeout(60000);
			con.setReadTimeout(60000);

			// `getResponseCode` is what sends the request. Only status 200 yields a stream; other
			// statuses and caught exceptions give null, and the caller must close a returned
			// stream.
			int responseCode = con.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) { // success
				is = con.getInputStream();
			}
		} catch (MalformedURLException e) {
			is = null;
			e.printStackTrace();
		} catch (IOException e) {
			is = null;
			e.printStackTrace();
		}
		return is;
	}

	public String getRespone(String jsonParam) {
		String usernameColonPassword = userName + ":" + passWord;
		byte[] usernameColonPasswordByteArray = usernameColonPassword.getBytes(StandardCharsets.UTF_8);
		byte[] headerBase64ByteArray = Base64.getEncoder().encode(usernameColonPasswordByteArray);
		String authHeaderValue = "Basic " + new String(headerBase64ByteArray);
		InputStream is = null;
		InputStreamReader isReader = null;
		BufferedReader in = null;

		try {
			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Authorization", authHeaderValue);
			con.setConnectTimeout(60000);
			con.setReadTimeout(60000);
			con.setDoInput(true);
			// `setDoOutput(true)` must come before `getOutputStream`, or no request body can be
			// written.
			con.setDoOutput(true);

			try (OutputStream os = con.getOutputStream()) {
				// The body is "param=" plus the URL-encoded JSON; for example, {"a":1} is sent as
				// param=%7B%22a%22%3A1%7D.
				os.write(("param=" + new String(URLEncoder.encode(jsonParam, "UTF-8"))).getBytes());
				os.flush();
				os.close();
			}
			int responseCode = con.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) { // success
				is = con.getInputStream();
				isReader = new InputStreamReader(is, StandardCharsets.UTF_8);
				in = new BufferedReader(isReader);

				StringBuffer response = new StringBuffer();
				String inputLine;
				// `readLine` drops line terminators, so a body of "a\nb" comes back as "ab".
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				in.close();
				isReader.close();
				is.close();
				return response.toString();
			} else {
				// non-OK status is reported as the literal "false"
				if (is != null) {
					is.close();
					isReader.close();
					in.close();
				}
				return "false";
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including after a read error; a failure while closing is
			// ignored.
			if (is != null) {
				try {
					is.close();
					isReader.close();
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// Reached only after a caught exception, so null means the call failed, while "false"
		// means the server answered with a status other than 200.
		return null;
	}

	public static void main(String[] args) throws IOException {
		String url = "https://service.example/service-mobile-portlet/api/secure/jsonws/mobile/data";
		String userName = "demo_user";
		String passWord = "PASSWORD_PLACEHOLDER";
		String module = "01";
		String type = "010001";
		String jsonParam = "{\"module\":\"" + module + "\", \"type\":\"" + type + "\"}";

		ServiceUtil serviceUtil = new ServiceUtil();
		serviceUtil.init(url, userName, passWord);
		System.out.println(serviceUtil.getRespone(jsonParam));
	}

}
