/*
 * Posts queued form parameters to a web service and reads back the XML string array it returns as
 * a sequence of tagged values. Callers add parameters, call send, then consume results in order
 * with the next methods while hasMore is true. Parameters are cleared after every send, whether it
 * succeeds or not, and a successful send replaces the previous results and resets the read
 * position.
 */
package com.soldator.net;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 网络连接器
 */
public class WebServiceClient {

    /**
     * Parsed result strings, null before a successful send or when the response fails validation;
     * position indexes the next one to read.
     */
    private String[] responses;
    private int position;
    /** 客户端输出 */
    private List params = new ArrayList();
    public static boolean debug;

    /**
     * 解析服务器的响应
     * 服务器返回的是一个XML序列化的字符串数组
     * 对HTML实体进行转换
     */
    private String[] parseResponse(String response) {
        String[] result = null;
        // <?xml version="1.0" encoding="utf-8"?>
        if (response.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>") == 0) {
            // 规范化空数组元素
            response = response.replace("<string />", "<string></string>");
            if (debug) {
                System.out.println(response);
            }
            // 扫描命名空间，这里不验证命名空间的一致性了
            int ns = response.indexOf("<ArrayOfString", 35);
            int e1 = -1, e2 = -1;
            if (ns > 0) {
                // 扫描本地协议版本，不接受不一致的版本
                e1 = response.indexOf("<string>", ns);
                e2 = response.indexOf("</string>", e1);
                // Offset 8 skips the opening "<string>" tag; the first element must be the
                // protocol version and the second the element count.
                if (!"1.0".equals(response.substring(e1 + 8, e2))) {
                    return result;
                }

                // 扫描数组长度
                e1 = response.indexOf("<string>", e2);
                e2 = response.indexOf("</string>", e1);
                int length = Integer.parseInt(response.substring(e1 + 8, e2));
                // 每个数组元素至少占用 "<string></string>" 的长度
                if (length < 0 || length > (response.length() - e2) / 17) {
                    return result;
                }
                result = new String[length];
                for (int i = 0; i < length; i++) {
                    e1 = response.indexOf("<string>", e2);
                    e2 = response.indexOf("</string>", e1);
                    if (e1 + 8 == e2) {
                        // 空字符串，此扫描结果为null
                        result[i] = null;
                    } else
                        result[i] = Html.fromHtml(
                                response.substring(e1 + 8, e2)).toString();
                }
            }
        }
        return result;
    }

    /**
     * 将整型参数添加到待发送队列
     */
    public void addIntParam(String key, int value) {
        params.add(new BasicNameValuePair(key, Integer.toString(value)));
    }

    public void addParam(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }

    /**
     * 将整型数组参数添加到待发送队列
     */
    public void addIntArrayParam(String key, int[] values) {
        for (int i = 0; i < values.length; i++) {
            // Each element becomes a separate pair under the same key, so the key repeats in the
            // form body.
            params.add(new BasicNameValuePair(key, Integer.toString(values[i])));
        }
    }

    public boolean hasMore() {
        return responses != null && position < responses.length;
    }

    public boolean send(String url) {
        boolean succeed = false;
        HttpPost httppost = new HttpPost(url);
        try {
            httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = new DefaultHttpClient().execute(httppost);
            // Only status 200 is parsed; any other status or an exception leaves the previous
            // results and position untouched.
            if (response.getStatusLine().getStatusCode() == 200) {
                responses = parseResponse(EntityUtils.toString(response
                        .getEntity()));
                position = 0;
                succeed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.clear();
        return succeed;
    }

    public boolean nextBoolean() {
        // Reads advance position even when the tag does not match, in which case false, 0 or null
        // comes back.
        return CodecUtil.isFlagSet(responses[position++]);
    }

    public int nextInt() {
        return CodecUtil.parseIntValue(responses[position++]);
    }

    public String nextString() {
        return CodecUtil.parseStringValue(responses[position++]);
    }

    public String[] nextStringArray() {
        // The skip is computed from the header first, so position moves past the header and its
        // elements even when extractArray returns null; a header "453:" moves it by 4.
        int skip = CodecUtil.parseLength(responses[position]) + 1;
        String[] result = CodecUtil.extractArray(responses, position);
        position += skip;
        return result;
    }

}
