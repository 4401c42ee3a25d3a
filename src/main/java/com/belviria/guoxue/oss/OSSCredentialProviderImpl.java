/*
 * A federation credential provider that fetches temporary OSS credentials over HTTP from the app's
 * token endpoint. getFederationToken reads the response and scans its data array for entries whose
 * keyType is "3". It builds a token from that entry's key id, secret, security token and
 * expiration. Any failure while connecting or parsing is rethrown as an IllegalStateException.
 */
package com.belviria.guoxue.oss;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class OSSCredentialProviderImpl extends OSSFederationCredentialProvider {
    @Override
    public OSSFederationToken getFederationToken() {

        OSSFederationToken token = null;
        try {
            URL stsUrl = null;
            stsUrl = new URL(com.belviria.guoxue.api.APIs.BASE_URL + "/getTokenForUrl.do");
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            String jsonText = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            JSONObject jsonObjs = new JSONObject(jsonText);
            JSONArray jsonArray = jsonObjs.getJSONArray("data");
            // If no entry matches, these initial values go into the token unchanged.
            String ak = "";
            String sk = "";
            String token1 = "";
            String expiration = "";
            // When several entries have keyType 3, each match overwrites the previous one, so the
            // last matching entry wins.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Putting the literal first means a null value cannot cause a null-pointer
                // exception here. If the key is absent, getString throws, and the catch below
                // turns that into an IllegalStateException.
                if ("3".equals(jsonObject.getString("keyType"))) {
                    ak = jsonObject.getString("AccessKeyId");
                    sk = jsonObject.getString("AccessKeySecret");
                    token1 = jsonObject.getString("SecurityToken");
                    expiration = jsonObject.getString("Expiration");
                }
            }
            token = new OSSFederationToken(ak, sk, token1, expiration);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to get federation token", e);
        }

        return token;
    }

    public static String getUrl(OSSClient client, String bucketName, String key) {

        Date expiration = new Date(new Date().getTime() + 3600 * 1000l * 24 * 365 * 10);

        return null;
    }

    /**
     * Package-private constructor, so only classes in this package, such as OSSClientImp.Builder,
     * can create one.
     */
    OSSCredentialProviderImpl() {
    }

}
