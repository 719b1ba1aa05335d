/*
 * Builds request URLs for the REST service: the base URL, a route, an optional path and a query,
 * then a version number and device identifiers. The no-argument constructor makes unsigned URLs,
 * used for login, whose key comes from the password. The two-argument constructor turns on
 * signing, where appendSignature adds a timestamp, a hash of secret, path, timestamp and payload,
 * and the user id. For POST and PUT the signed payload is the Base64 of the joined body
 * parameters, so callers must send that same encoding as the body.
 */
package com.garradex.url;

import android.util.Base64;
import android.util.Log;

import com.garradex.BaseApp;
import com.garradex.common.CryptoUtils;
import com.garradex.common.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class UrlBuilder {

	/**
	 * Can be replaced through the system property supply.baseUrl; routes are added directly after
	 * it, so it must end with a slash.
	 */
	private String	baseUrl		= System.getProperty("supply.baseUrl", "https://rest.shop.example/");
	private String	token		= null;

	private Boolean	signed		= false;

	private String	userId		= null;

	private String	secret		= null;

    /**
     * Field initialisers run in order, so uuid is already set when platformQuery and uuidQuery are
     * built below.
     */
    private String  uuid        = DeviceUtils.getUuid(BaseApp.getInstance());

	/**
	 * Sent as the device parameter at login, for example "Android:brand-model(OS:release)"; any
	 * spaces in it become %20 in toAbsoluteUrl.
	 */
	private String	deviceInfo		= "Android:" + android.os.Build.BRAND
			+ "-" + android.os.Build.MODEL + "(OS:" + android.os.Build.VERSION.RELEASE + ")";

	private String	platformQuery	= "&platform=android&uuid=" + uuid;
	private String	uuidQuery	= "&uuid=" + uuid;

	public UrlBuilder() {
		signed = false;
	}

	public UrlBuilder(String userId, String secret) {
		signed = true;
		this.userId = userId;
		this.secret = secret;
	}

	private String toAbsoluteUrl(String path) {
		// Only spaces are escaped; every other character in the path and query is left as it is.
		path = path.replaceAll(" ", "%20");
		return baseUrl + path;
	}

	/**
	 * userId and secret must be non-null, since isEmpty is called on them; if either is empty,
	 * null is returned. Example: secret "abc", path "x", timestamp 1000, no payload gives k =
	 * hash("abcx1000").
	 */
	private String appendSignature(String url, String path, String payload) {
		if (userId.isEmpty() || secret.isEmpty())
			return null;

		long timestamp = System.currentTimeMillis();
		String plain = secret + (path == null ? "" : path) + timestamp + (payload == null ? "" : payload);

		return url + "&t=" + timestamp + "&k=" + CryptoUtils.hash(plain) + "&uid=" + userId;
	}

	/**
	 * Returns null if the account or password is null. Example: account "a1", password "p", t=1000
	 * gives "UserLogin?account=a1&device=...&userType=3&t=1000&k=" + hash(hash("p") + "a1" +
	 * "1000"), then "&v=10&platform=android&uuid=...".
	 */
	public String buildLoginUrl(String route, String phone,
								String password) {
		if (phone == null || password == null)
			return null;

		String url = route + "?account=" + phone + "&device=" + deviceInfo;
		url = url + "&userType=3";

		long timestamp = System.currentTimeMillis();
		String key = CryptoUtils.hash(password);
		String hashedKey = CryptoUtils.hash(key + phone + timestamp);

		url = url + "&t=" + timestamp + "&k=" + hashedKey;
		url = toAbsoluteUrl(url) + "&v=" + 10 + platformQuery;
		return url;
	}

	/**
	 * A GET signature has no payload, so only the secret, path and timestamp are hashed.
	 */
	public String buildGetUrl(String route, String path,
			List<? extends NameValuePair> getparams) {
		if (route == null || route.isEmpty()) {
			return "";
		}

		String url = "";

		if (path != null) {
			// A non-null path adds a segment even when it is empty, giving "route/?"; only a null
			// path gives "route?".
			url = route + "/" + path + "?";
		} else {
			url = route + "?";
		}

		if (getparams != null)
			url = url + joinQuery(getparams);

		if (signed)
			url = appendSignature(url, path, null);

		url = toAbsoluteUrl(url) + "&v=" + 10 + platformQuery;
		return url;
	}

	public String buildPostUrl(String route, String path,
			List<? extends NameValuePair> geturlparams, List<? extends NameValuePair> postbodyparams) {
		if (route == null || route.isEmpty()) {
			return "";
		}

		// GETURLPARAMS
		String url = "";

		if (path != null) {
			url = route + "/" + path + "?";
		} else {
			url = route + "?";
		}

		if (geturlparams != null)
			url = url + joinQuery(geturlparams);

		// Stays empty for unsigned builders, whose body parameters are then not used here.
		String payload = "";

		if (signed) {
			try {
				// The Base64 text is hashed as it is, including the line breaks Base64.DEFAULT
				// adds.
				payload = Base64.encodeToString(
						joinQuery(postbodyparams).getBytes("UTF-8"),
						Base64.DEFAULT);

				url = appendSignature(url, path, payload);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		url = toAbsoluteUrl(url) + "&v=" + 10
				+ platformQuery;
		return url;
	}

	/**
	 * Joins name=value pairs with "&" without URL-encoding them; null gives "". Example:
	 * [userType=3, a=b] gives "userType=3&a=b".
	 */
	public String joinQuery(List<? extends NameValuePair> params) {
		String url = "";
		if (params == null)
			return url;
		for (final NameValuePair param : params) {

			if ("".equals(url)) {
				url = url + param.getName() + "=" + param.getValue();
				continue;
			}

			url = url + "&" + param.getName() + "=" + param.getValue();
		}
		return url;
	}

	public String buildPutUrl(String route, String path,
			List<? extends NameValuePair> geturlparams,
			ArrayList<NameValuePair> postbodyparams) {
		if ((route == null) || (route.isEmpty()))
			return "";
		String url = "";
		if (path != null)
			url = route + "/" + path + "?";
		else
			url = route + "?";
		if (geturlparams != null)
			url = url + joinQuery(geturlparams);
		String payload = "";
		if (signed)
			try
			{
				payload = Base64.encodeToString(joinQuery(postbodyparams).getBytes("UTF-8"), Base64.DEFAULT);
				url = appendSignature(url, path, payload);
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		// Unlike GET and POST, a PUT URL ends with uuidQuery, so it has no platform parameter.
		url = toAbsoluteUrl(url) + "&v=" + 10 + this.uuidQuery;
		return url;
	}


}
