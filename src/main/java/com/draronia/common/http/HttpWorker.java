/*
 * Builds, sends and parses HTTP requests for the app's XML services through the Apache HttpClient
 * stack on Android. A caller picks GET or POST through one of the request overloads; the builders
 * attach a fixed set of identification headers ending with a token computed from some of them.
 * work() then runs the request on a freshly created DefaultHttpClient and turns the status code
 * into either a parsed AbType or an exception. Each client gets its timeouts from
 * createHttpParams, a proxy chosen from the active network by getProxyHost, and interceptors that
 * request gzip and decompress it. Shared static state is the application context captured at class
 * load and the DEBUG flag that gates logging.
 */
package com.draronia.common.http;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.draronia.ablib.error.AbException;
import com.draronia.ablib.manager.DeviceManager;
import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.types.AbType;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.manager.SettingsManager;
import com.draronia.bjtraffic.utils.Utils;
import com.draronia.common.error.AbCredentialsException;
import com.draronia.common.error.AbParseException;
import com.draronia.common.http.cache.CacheStrategy;
import com.draronia.common.parsers.AbstractParser;
import com.draronia.common.parsers.Parser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpWorker {
	
	private static final Logger LOG = Logger.getLogger(HttpWorker.class.getCanonicalName());

	// Flag to turn debug on.
	private static boolean DEBUG = true;


	
	/**
	 * Selects which builder request() uses; GET puts the parameters in the query string, POST puts
	 * them in a form-encoded body.
	 */
	public static enum RequestType{
		
		REQUEST_TYPE_GET,
		REQUEST_TYPE_POST
	}


	private static final String TAG = "HttpWorker";
	/**
	 * Header names sent on every request built with headers; setHeaders adds them in a fixed order
	 * because the token header at the end reads three of them back.
	 */
	private static final String HEADER_KEY_UID = "UID";
	private static final String HEADER_KEY_SESSION = "SID";
	private static final String HEADER_KEY_SECRET = "HEADER_KEY_SECRET";
	private static final String HEADER_HEY_PRODUCT = "PID";
	private static final String HEADER_HEY_CUSTOM = "CUSTOM";
	private static final String HEADER_HEY_PLATFORM = "PLATFORM";
	private static final String HEADER_HEY_VERSIONID = "VID";
	private static final String HEADER_KEY_USERAGENT = "UA";
	private static final String HEADER_KEY_IMEI = "IMEI";
	private static final String HEADER_KEY_IMSI = "IMSI";
	private static final String HEADER_KEY_NETWORK = "NETWORK";
	private static final String HEADER_KEY_PKG_SOURCE = "PKG_SOURCE";
	private static final String HEADER_KEY_CLIENT_ID = "CID";
	private static final String HEADER_KEY_CTYPE = "CTYPE";
	private static final String HEADER_KEY_TIME = "TIME";
	private static final String HEADER_KEY_SOURCE = "SOURCE";
	private static final String HEADER_KEY_TOKEN = "ABTOKEN";
	
	/**
	 * Seconds, multiplied by 1000 in createHttpParams for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 10; 
	/**
	 * Captured once when the class loads and used by getProxyHost and getUserAgent, so the
	 * application context must exist before HttpWorker is first touched.
	 */
	private static Context mContext = BJTrafficApplication.getAppContext();

	/**
	 * Sends a request the caller built itself, skipping printRequest and using no cache strategy.
	 */
	public AbType request(HttpRequestBase httpRequest, Parser<? extends AbType> parser) throws AbCredentialsException, AbParseException, AbException, IOException{
		return work(httpRequest, parser, null,null);
	}
	
	/**
	 * Chains to the cache-aware overload with a null strategy, which in turn asks for headers; all
	 * three public variants end in the last overload and then in work().
	 */
	public AbType request(RequestType requestType, String url,Parser<? extends AbType> parser ,AbNameValuePair...nameValuePairs) throws AbCredentialsException, AbParseException, AbException, IOException{
		return request(requestType, url, parser, null, nameValuePairs);
	}
	
	public AbType request(RequestType requestType, String url,Parser<? extends AbType> parser ,CacheStrategy cs,AbNameValuePair...nameValuePairs) throws AbCredentialsException, AbParseException, AbException, IOException{
		return request(requestType, url, parser, cs, true, nameValuePairs);
	}
	
	/**
	 * For GET the header choice is passed into the builder; POST always gets headers, so they are
	 * removed afterwards when not wanted.
	 */
	public AbType request(RequestType requestType, String url,Parser<? extends AbType> parser ,CacheStrategy cs,boolean isNeedHeader,AbNameValuePair...nameValuePairs) throws AbCredentialsException, AbParseException, AbException, IOException{
		HttpRequestBase httpRequest = null;
		if(requestType == RequestType.REQUEST_TYPE_GET){
			httpRequest = createHttpGetRequest(url,isNeedHeader,nameValuePairs);
		}else if(requestType == RequestType.REQUEST_TYPE_POST){
			httpRequest = createHttpPostRequest(url,nameValuePairs);
			if(!isNeedHeader){
				// Replaces every header added by createHttpPostRequest, including the token, while
				// the form entity set earlier stays in place.
				httpRequest.setHeaders(new Header[0]);
			}
		}
		
		printRequest(httpRequest);
		return work(httpRequest, parser, null,cs);
	}

	
	private HttpGet createHttpGetRequest(String url,boolean isNeedHeader, AbNameValuePair... nameValuePairs){
		if(DEBUG){
			LOG.log(Level.FINE, "creating HttpGet for: "+ url);
		}
		// Null-valued pairs are dropped first, so a parameter whose value is null never appears in
		// the query string.
		String query = Utils.format(stripNulls(nameValuePairs), HTTP.UTF_8);
		// The "?" is appended even when the parameter list is empty.
		HttpGet httpGet = new HttpGet(url+"?"+ query);
		if(DEBUG){
			LOG.log(Level.FINE, "Created: "+httpGet.getURI());
		}
		if(isNeedHeader){
			setHeaders(httpGet);
		}
		return httpGet;
	}
	
    public HttpPost createHttpPostRequest(String url,AbNameValuePair... nameValuePairs) {
        if (DEBUG) {
            LOG.log(Level.FINE, "creating HttpPost for: " + url);
        }
        HttpPost httpPost = new HttpPost(url);
        if (DEBUG) {
            LOG.log(Level.FINE, "Created: " + httpPost.getURI());
        }
        // Headers are added before the entity so the token is computed from the bare URL, which
        // for POST carries no parameters.
        setHeaders(httpPost);

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(stripNulls(nameValuePairs), HTTP.UTF_8));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            // Turns the checked encoding failure into an unchecked one, so callers of request()
            // never see UnsupportedEncodingException from this path.
            throw new IllegalArgumentException("http \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd.");
        }
        if (DEBUG) {
            LOG.log(Level.FINE, "Created: " + httpPost);
        }
        return httpPost;
    }
	
	private void setHeaders(HttpRequestBase httpRequest){
		httpRequest.addHeader(HEADER_HEY_PRODUCT,"101");
		httpRequest.addHeader(HEADER_HEY_VERSIONID,"2");
		httpRequest.addHeader(HEADER_HEY_PLATFORM,"android");
		httpRequest.addHeader(HEADER_HEY_CUSTOM,"draronia");
		httpRequest.addHeader(HEADER_KEY_PKG_SOURCE,"1");
		httpRequest.addHeader(HEADER_KEY_SOURCE,"1");
		httpRequest.addHeader(HEADER_KEY_IMSI,DeviceManager.getInstance(BJTrafficApplication.getAppContext()).getIMSI());
		httpRequest.addHeader(HEADER_KEY_IMEI,DeviceManager.getInstance(BJTrafficApplication.getAppContext()).getIMEI());
		// Falls back to a fixed literal when settings hold no client id yet, so the CID header and
		// the token never see an empty or null id.
		String cid =  SettingsManager.getInstance().getClientId();
		if(TextUtils.isEmpty(cid)){
			cid = "YOUR_CLIENT_ID";
		}
		httpRequest.addHeader(HEADER_KEY_CLIENT_ID,cid);
		httpRequest.addHeader(HEADER_KEY_UID,"");
		httpRequest.addHeader(HEADER_KEY_SESSION,"");
		httpRequest.addHeader(HEADER_KEY_USERAGENT,getUserAgent());
		httpRequest.addHeader(HEADER_KEY_NETWORK,"gprs");
		httpRequest.addHeader(HEADER_KEY_CTYPE,"xml");
		// Seconds since the epoch; for example 1700000000123 ms becomes "1700000000", which is
		// later parsed back with Long.parseLong for the token.
		httpRequest.addHeader(HEADER_KEY_TIME,String.valueOf(System.currentTimeMillis()/1000));
		String secret = SettingsManager.getInstance().getSecrete();
		// The three values are read back from the request rather than from locals, so the token
		// always matches exactly what the headers carry.
		String platform = getHeader(httpRequest,HEADER_HEY_PLATFORM);
		String cidd = getHeader(httpRequest,HEADER_KEY_CLIENT_ID);
		String time = getHeader(httpRequest,HEADER_KEY_TIME);
		String httUriPath = Utils.getUrlPath(httpRequest.getURI().toString());
		Log.d("temp1",httUriPath);
		// The token must be added last because it is derived from the secret, the platform, the
		// client id, the time in seconds and the URL path.
		httpRequest.addHeader(HEADER_KEY_TOKEN,Utils.generateToken(secret,platform,cidd,Long.parseLong(time),httUriPath));
	}
	
	private String getHeader(HttpRequestBase httpRequest,String key){
		// Takes the first header with that name; it is only called for names that setHeaders has
		// already added.
		return ((Header) httpRequest.getHeaders(key)[0]).getValue();
	}
	
	/**
	 * 执行http请求，并返回解析结果。cacheKey 和 cs 在此未使用。
	 */
	private AbType work(HttpRequestBase httpRequest, Parser<? extends AbType> parser ,String cacheKey,CacheStrategy cs) throws AbCredentialsException, AbParseException, AbException, IOException{
		if (isInDebugMode())
			d("begin http work: " + httpRequest.getURI().toString());
		// A null parameter object means createHttpParams keeps its defaults.
		HttpResponse response = execute(httpRequest, null);

		final int responseCode = response.getStatusLine().getStatusCode();
		
		switch(responseCode){
			case HttpStatus.SC_OK:
				final InputStream is = response.getEntity().getContent();
				
				String result = null;
				try {
					// Reads the body with the platform default charset and joins the lines without
					// separators, so line breaks in the XML are dropped before parsing.
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = br.readLine()) != null) {
					    sb.append(line);
					}
					result = sb.toString();
					printResponse(responseCode, result);
					// The joined text is turned back into bytes so it can be both logged by
					// printResponse and handed to the XML pull parser.
					InputStream in = new ByteArrayInputStream(result.getBytes());
					is.close();
					final AbType ab = parser.parse(AbstractParser.createXmlPullParser(in));
					return ab;
				} catch (Exception e) {
					e.printStackTrace();
					// Parser errors that are already AbException propagate unchanged; anything
					// else is wrapped with the status line and whatever body text was read, which
					// is null if reading failed.
					if(e instanceof AbException){
						throw (AbException)e;
					}
					throw new AbException(response.getStatusLine().toString(), result);
				}finally{
					is.close();
				}
			case HttpStatus.SC_BAD_REQUEST:
				if(DEBUG){
					LOG.log(Level.FINE, "HTTP Code: " + HttpStatus.SC_BAD_REQUEST);
				}
				// The 400 body is read fully into the exception, which also consumes the entity.
				throw new AbException(response.getStatusLine().toString(), EntityUtils.toString(response.getEntity()));
			case HttpStatus.SC_UNAUTHORIZED:
				// Unlike 400, these cases discard the body before throwing so the connection is
				// released.
				response.getEntity().consumeContent();
	        	if(DEBUG){
	        		LOG.log(Level.FINE, "HTTP Code: " + HttpStatus.SC_UNAUTHORIZED);
	        	}					
				// Only 401 maps to the credentials exception, letting callers tell a login problem
				// from other failures.
				throw new AbCredentialsException(response.getStatusLine().toString());
			case HttpStatus.SC_NOT_FOUND:
				response.getEntity().consumeContent();
	        	if(DEBUG){
	        		LOG.log(Level.FINE, "HTTP Code: " + HttpStatus.SC_NOT_FOUND);
	        	}	
				throw new AbException(response.getStatusLine().toString());
			case HttpStatus.SC_INTERNAL_SERVER_ERROR:
				response.getEntity().consumeContent();
	        	if(DEBUG){
	        		LOG.log(Level.FINE, "HTTP Code: " + HttpStatus.SC_INTERNAL_SERVER_ERROR);
	        	}	
				throw new AbException(response.getStatusLine().toString());
			default:
				if(DEBUG){
					LOG.log(Level.FINE, "Default case for status code reached: "+response.getStatusLine().toString());
				}
				response.getEntity().consumeContent();
				throw new AbException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04f5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd: "+responseCode+". \ufffd\ufffd\ufffd\u053a\ufffd\ufffd\ufffd\ufffd\ufffd.");
		}
	}


	
	/**
	 * 执行通过 HttpWorker 构造的 HttpRequestBase 。response 不需要在这里 consume，由调用者 consume
	 * 
	 * @param httpRequest
	 *            通过 HttpRequestBase 构造的请求
	 * @param abHttpParams
	 *            连接参数，可为 null
	 * @return 根据当前的 httpParams 返回一个 HttpResponse
	 * @throws IOException
	 */
	private HttpResponse execute(HttpRequestBase httpRequest, AbHttpParams abHttpParams) throws IOException {
		try {
			if (isInDebugMode())
				d("begin http execute: " + httpRequest.getURI().toString());
			// A new client and connection manager are created per call, so no connection is reused
			// between requests.
			return createHttpClient(abHttpParams).execute(httpRequest);
		} catch (IOException e) {
			e.printStackTrace();
			// Since we're going to throw an exception, first release the
			// connection.
			httpRequest.abort();
			throw e;
		} finally {
			if (isInDebugMode())
				d("end execute: " + httpRequest.getURI().toString());
		}
	}

	
	/**
	 * 创建一个 DefaultHttpClient, 根据 abHttpParams 设置连接参数
	 */
	private DefaultHttpClient createHttpClient(AbHttpParams abHttpParams) {
		HttpParams httpParams = createHttpParams(abHttpParams);
		// The single-connection manager and the client share the same params, so the timeouts
		// apply to both.
		final DefaultHttpClient httpClient = new DefaultHttpClient(new SingleClientConnManager(httpParams,
				createSchemeRegistry()), httpParams);
		
		// The proxy is looked up on every client creation, so a network change between requests is
		// picked up; a null host means a direct connection.
		ConnRouteParams.setDefaultProxy(httpClient.getParams(), getProxyHost());
		
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
			public void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException {
				if (!request.containsHeader("Accept-Encoding")) {
					// Adds gzip only when the caller set no Accept-Encoding of its own.
					request.addHeader("Accept-Encoding", "gzip");
				}
			}
		});

		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {

			public void process(final HttpResponse response, final HttpContext context) throws HttpException,
					IOException {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					Header ceheader = entity.getContentEncoding();
					if (ceheader != null) {
						HeaderElement[] codecs = ceheader.getElements();
						for (HeaderElement codec : codecs) {
							if (codec.getName().equalsIgnoreCase("gzip")) {
								// Wrapping here means work() reads plain text whether or not the
								// server compressed the response.
								response.setEntity(new GzipDecompressingEntity(response.getEntity()));
								return;
							}
						}
					}
				}
			}
		});
		
		return httpClient;
	}

	/**
	 * 创建 httpParams
	 * 
	 * @param params 用于覆盖默认值的参数，可为 null
	 */
	private static final HttpParams createHttpParams(AbHttpParams params) {
		final HttpParams httpParams = new BasicHttpParams();
		// First set some defaults.
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT*1000);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT*1000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		// Modify the defaults with the given params
		if (params != null) {
			// Stale checking can only be switched on by the overrides, since a false value leaves
			// the default off.
			if (params.mStaleCheckingEnabled)
				HttpConnectionParams.setStaleCheckingEnabled(httpParams, params.mStaleCheckingEnabled);

			// Zero or negative override values keep the defaults; for example mConnectionTimeout 0
			// leaves the 10000 ms connect timeout.
			if (params.mConnectionTimeout > 0)
				HttpConnectionParams.setConnectionTimeout(httpParams, params.mConnectionTimeout);

			if (params.mSocketTimeout > 0)
				HttpConnectionParams.setSoTimeout(httpParams, params.mSocketTimeout);

			if (params.mSocketBufferSize > 0)
				HttpConnectionParams.setSocketBufferSize(httpParams, params.mSocketBufferSize);
		}

		return httpParams;
	}
	
    private static SchemeRegistry createSchemeRegistry() {
        final SchemeRegistry supportedSchemes = new SchemeRegistry();
        // Only plain http on port 80 is registered with the connection manager.
        supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        return supportedSchemes;
    }

    /**
     * 解决CMWAP的代理
     */
    public static HttpHost getProxyHost() {
        HttpHost httpHost = null;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi and any network type other than mobile return null, meaning no proxy.
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                int netType = networkInfo.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    httpHost = null;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    String extraInfo = networkInfo.getExtraInfo();
                    if (!TextUtils.isEmpty(extraInfo)) {
                        // APN names are lower-cased and matched by substring, so any mixed-case
                        // APN name that contains one of these strings matches.
                        extraInfo = extraInfo.toLowerCase();
                        if (extraInfo.contains("cmnet") || extraInfo.contains("ctnet")
                                || extraInfo.contains("uninet") || extraInfo.contains("3gnet")
                                || extraInfo.contains("#777")) {
                            httpHost = null;
                        } else if (extraInfo.contains("cmwap") || extraInfo.contains("uniwap")
                                || extraInfo.contains("3gwap")) {
                            // A host with no port uses the scheme's default, which is 80 for http.
                            httpHost = new HttpHost("10.0.0.172");
                        } else if (extraInfo.contains("ctwap")) {
                            httpHost = new HttpHost("10.0.0.200");
                        } else// 判断其它非80端口的代理
                        {
                            try {
                                // For other APNs the preferred APN row from the telephony provider
                                // supplies the proxy host and port.
                                Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
                                Cursor cursor = mContext.getContentResolver().query(preferApnUri, null, null, null,
                                        null);
                                try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    final String proxyStr = cursor.getString(cursor.getColumnIndex("proxy"));
                                    final String portStr = cursor.getString(cursor.getColumnIndex("port"));
                                    log("其它端口代理:" + proxyStr + "," + portStr);
                                    cursor.close();
                                    int port = 80;
                                    try {
                                        // A missing or non-numeric port such as "" throws
                                        // NumberFormatException and falls back to 80.
                                        port = Integer.parseInt(portStr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        port = 80;
                                    }
                                    // A proxy string of three characters or fewer is ignored and
                                    // no proxy is used.
                                    if (proxyStr != null && proxyStr.length() > 3) {
                                        httpHost = new HttpHost(proxyStr, port);
                                    }
                                }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in the lookup is logged and leaves the host null, so
                                // the request goes out directly.
                                log("设置非80端口的代理异常:" + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return httpHost;
    }
    
    private static void log(String msg) {
        Log.d(TAG, msg);
    }


    /**
	 * 去掉值为null的参数
	 */
	private List<AbNameValuePair> stripNulls(AbNameValuePair... nameValuePairs) {
		// A null array yields a null list rather than an empty one.
		List<AbNameValuePair> params = null;
		if (nameValuePairs != null) {
			params = new ArrayList<AbNameValuePair>();
			for (int i = 0; i < nameValuePairs.length; i++) {
				AbNameValuePair param = nameValuePairs[i];
				// Pairs are kept in their original order and only those with a null value are
				// skipped; for example a="1", b=null gives [a="1"].
				if (param.getValue() != null) {
					if (DEBUG) {
						LOG.log(Level.FINE, "Param: " + param);
					}
					params.add(param);
				}
			}
		}
		return params;
	}

	
	private String getUserAgent(){
		// Six comma-separated fields: model, SDK level, release, build display id, mod version and
		// screen resolution.
		String useragent = "" + android.os.Build.MODEL+","+android.os.Build.VERSION.SDK +","+ android.os.Build.VERSION.RELEASE
        +","+android.os.Build.DISPLAY +","+Utils.getModVersion()+","+DeviceManager.getInstance(mContext).getResolution();
		return useragent;
	}
	
	private static class GzipDecompressingEntity extends HttpEntityWrapper {

		public GzipDecompressingEntity(final HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IOException, IllegalStateException {
			// the wrapped entity's getContent() decides about repeatability
			InputStream wrappedin = wrappedEntity.getContent();

			// Every read from the wrapped stream goes through gzip decompression.
			return new GZIPInputStream(wrappedin);
		}

		@Override
		public long getContentLength() {
			// length of ungzipped content is not known
			return -1;
		}
	}
	
	
	
	private void printRequest(HttpRequestBase httpRequest){
		if(DEBUG){
			Log.e("", "Request URL    = " + httpRequest.getURI());
			Log.e("", "        Type   = " + httpRequest.getMethod());
			Header h[] = httpRequest.getAllHeaders();
			
			for(int i=0; i< h.length; i++){
				Header header = h[i];
				// 不输出密钥和令牌
				String value = (HEADER_KEY_SECRET.equals(header.getName()) || HEADER_KEY_TOKEN.equals(header.getName()))
						? "***" : header.getValue();
				Log.e("", "        Header : " + header.getName() + " : " +value);
			}
		}
	}
	
	private void printResponse(int responseCode, String responseContent){
		if(DEBUG){

			int intLastStart = 0;
			Log.e("", " *Response: code = " + responseCode);
			// Logs the body in 50-character slices; a 120-character body gives slices 0–50, 50–100
			// and 100–120, and an empty body gives one empty slice.
			do {
				int intLastEnd = intLastStart + 50;
				if (intLastEnd > responseContent.length()) {
					intLastEnd = responseContent.length();
				}
				Log.e("", " *          " + responseContent.substring(intLastStart, intLastEnd));
				intLastStart += 50;
			} while (intLastStart <= responseContent.length());
			// The full body is logged once more in one piece after the slices.
			Log.d("",responseContent);
		}
	}
	

	/**
	 * Override this method to change debug output in sub classes.
	 * @return true if debug is enabled.
	 */
	protected boolean isInDebugMode() {
		// Always true here, so d() traces run unless a subclass overrides this.
		return true;
	}

	protected void d(String message) {
		// A new formatter is built per call, so no formatter state is shared between threads.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.S");
		Log.d("DEBUG", getClass().getCanonicalName() + " - " + df.format(new Date()) + " - " + message);
	}
	
}
