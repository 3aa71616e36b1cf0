/*
 * Sends every network call in the app through one shared Volley request queue. Each method puts
 * the device id in place of "^" in a URL, builds a JsonObjectRequest, applies the shared retry
 * policy and adds it to the queue. Responses are parsed by JsonUtils and passed to the caller's
 * listener. init must run before any request, because mRequestQueue stays null until then.
 * Failures reach listeners as null results, -1 or (0, 0.0f), never as exceptions.
 */
package com.calvomex.tao.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calvomex.tao.bean.Banner;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Launcher;
import com.calvomex.tao.bean.Order;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.bean.Region;
import com.calvomex.tao.listener.OnAwardListener;
import com.calvomex.tao.listener.OnInitListener;
import com.calvomex.tao.listener.OnMainListener;
import com.calvomex.tao.listener.OnResultListener;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络服务管理
 */
public final class NetService {

	/**
	 * Created when the class loads, so every caller of getInstance shares the same queue field.
	 */
	private static final NetService INSTANCE = new NetService();
	
	/**
	 * 网络请求队列
	 */
	private RequestQueue mRequestQueue; 

	public static final NetService getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化联网信息
	 * @param context
	 */
	public void init(Context context) {
		// Each call builds a new queue and replaces the field; requests already added stay on the
		// previous queue.
		mRequestQueue = Volley.newRequestQueue(context);
	}
	
	public void initApp(final OnInitListener listener) {
        String deviceId = CommonUtils.getDeviceId();
        // replace swaps every "^" in the template, so a device id "abc" gives
        // "...init?deviceId=abc&version=2.0&os=Android".
        String url = "http://www.shop-service.example:8888/aitao/api/v2/init?deviceId=^&version=2.0&os=Android".replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				// The launcher and the category list are both read from the top level of the same
				// response object.
				Launcher launcher = JsonUtils.parseLauncher(response);
				List<Category> list = JsonUtils.parseCategory(response);
				// The share block is optional: a missing "share" key throws, the exception is
				// swallowed, and init still completes below.
				try {

					JsonUtils.parseAndSaveShareContent(response.getJSONObject("share"));
				} catch (Exception e) { }
				
				listener.onInitComplete(launcher, list);
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network failure is reported as two nulls, so OnInitListener implementations
				// must handle null for both arguments.
				listener.onInitComplete(null, null);
				Log.d("", "####" + error.getMessage());
			}
		});
		
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}
	
	/**
	 * 获取首页参数，包括 - banner / region / 推荐商品
	 * @param listener
	 */
	public void fetchMain(final OnMainListener listener) {
        String deviceId = CommonUtils.getDeviceId();
        String url = "http://www.shop-service.example:8888/aitao/api/v2/main?deviceId=^&version=2.0&os=Android".replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					
					// All three arrays are required; if any key is missing the catch below runs,
					// so a partial result is never delivered.
					List<Banner> banners = JsonUtils.parseBanner(response.getJSONArray("banner"));
					List<Region> regions = JsonUtils.parseRegion(response.getJSONArray("region"));
					List<Product> list = JsonUtils.parseProducts(response.getJSONArray("recommend"));
					listener.onComplete(banners, regions, list);
				} catch (Exception e){
					e.printStackTrace();
					listener.onComplete(null, null, null);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onComplete(null, null, null);
				Log.d("", "####" + error.getMessage());
			}
		});
		
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}
	/**
	 * 获取商品列表 
	 * @param listener
	 */
	public void fetchProduct(String path, final OnResultListener<Product> listener) {

		String deviceId = CommonUtils.getDeviceId();
		// path is a full URL template from the caller; a path with no "^" is sent unchanged.
		String url = path.replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					// The product list must sit under "items"; a missing key goes to the catch and
					// is reported as onError(-1).
					JSONArray jArray = response.getJSONArray("items");
					List<Product> list = JsonUtils.parseProducts(jArray);
					listener.onComplete(list);
					
				} catch (Exception e) {
					e.printStackTrace();
					// The same -1 is sent for a parse failure and for a network failure, so
					// listeners cannot tell the two apart.
					listener.onError(-1);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("", "######" + error.getMessage());
				listener.onError(-1);
			}
		});
		
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}

	/**
	 * 获取商品列表 
	 * @param listener
	 */
	public void fetchCategory(String path, final OnResultListener listener) {

		String deviceId = CommonUtils.getDeviceId();
		String url = path.replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
            public void onResponse(JSONObject response) {

				try {
					JSONArray jArray = response.getJSONArray("items");
					List<Product> list = JsonUtils.parseProducts(jArray);
					listener.onComplete(list);
					
				} catch (Exception e) {
					e.printStackTrace();
					listener.onError(-1);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
            public void onErrorResponse(VolleyError error) {
				// Unlike fetchProduct, the network error is not logged here.
				listener.onError(-1);
			}
		});
		
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}
	
	/**
	 * 反馈信息 
	 * @param map
	 */
	public void feedback(Map<String, String> map) {

		String deviceId = CommonUtils.getDeviceId();
		// This feedback URL has no ":8888" port, unlike the init and main URLs.
		String url = "http://www.shop-service.example/aitao/api/v2/feedback?deviceId=^&version=2.0&os=Android".replace("^", deviceId);
		// The map's entries become the JSON body. Both callbacks are empty, so the caller never
		// learns the outcome.
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.POST, url, 
				new JSONObject(map), new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) { }
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) { }
		});
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}
	
	/**
	 * 反馈信息 
	 * @param jsonObject
	 */
	public void feedback(JSONObject jsonObject) {

		String deviceId = CommonUtils.getDeviceId();
		String url = "http://www.shop-service.example/aitao/api/v2/feedback?deviceId=^&version=2.0&os=Android".replace("^", deviceId);
		// Same endpoint and handling as the map overload, but the caller supplies the finished
		// JSON body.
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.POST, url, 
				jsonObject, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) { }
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) { }
		});
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}
	
	public void userInfo(String key, String value) {

		// Wraps one key and value into a single-entry map so both overloads send the same kind of
		// body.
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		userInfo(map);
	}
	
	public void userInfo(Map<String, String> map) {

		String deviceId = CommonUtils.getDeviceId();
		String url = "http://www.shop-service.example/aitao/api/v2/userinfo?deviceId=^&version=2.0&os=Android".replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.POST, url, 
				new JSONObject(map), new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) { 
						// The response is only logged; no caller is told the result.
						Log.d("", "#####" + response);
					}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("", "#####" + error.getMessage());
				error.printStackTrace();
			}
		});
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}
	
	/**
	 * 获取订单列表 
	 * @param listener
	 */
	public void fetchOrder(String path, final OnResultListener<Order> listener) {

		String deviceId = CommonUtils.getDeviceId();
		String url = path.replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {
					JSONArray jArray = response.getJSONArray("items");
					// Orders are read from "items" in the same way as products, but
					// JsonUtils.parseOrder builds them.
					List<Order> list = JsonUtils.parseOrder(jArray);
					listener.onComplete(list);
					
				} catch (Exception e) {
					e.printStackTrace();
					listener.onError(-1);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onError(-1);
			}
		});
		
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}

	/**
	 * 设置默认的网络策略 
	 * @param request
	 */
	private void setDefaultPolicy(JsonObjectRequest request) {
		
		// The first attempt times out after 20 s. Volley then adds timeout × multiplier, so the
		// single retry waits 20 + 20 × 1.0 = 40 s. A caller can wait about 60 s before its error
		// callback runs.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
	}
	
	/**
	 * 领取奖励, 获取奖励
	 * @param path
	 * @param listener
	 */
	public void recommendUser(String path, final OnAwardListener listener) {
		
		String deviceId = CommonUtils.getDeviceId();
        String url = path.replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
            public void onResponse(JSONObject response) {
				try {

	                // optInt gives 0 when "code" is missing. optDouble gives NaN when "award" is
	                // missing, so the cast passes NaN, not 0, to the listener.
	                int code = response.optInt("code");
	                float award = (float)response.optDouble("award");
		            listener.onComplete(code, award);
				} catch (Exception e) {
					e.printStackTrace();
		            // This is the same (0, 0.0f) sent on network failure. A response without
		            // "code" also yields code 0, so 0 cannot be read only as failure.
		            listener.onComplete(0, 0.0f);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
            public void onErrorResponse(VolleyError error) {
				listener.onComplete(0, 0.0f);
			}
		});
		
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}

	/**
	 * Fire-and-forget GET: the body is ignored. A reply that is not valid JSON still ends in the
	 * empty error listener.
	 */
	public void sendRequest(String path) {

		String deviceId = CommonUtils.getDeviceId();
		String url = path.replace("^", deviceId);
		JsonObjectRequest mJsonRequest = new JsonObjectRequest(Method.GET, url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		
		setDefaultPolicy(mJsonRequest);
		mRequestQueue.add(mJsonRequest);
	}
}
