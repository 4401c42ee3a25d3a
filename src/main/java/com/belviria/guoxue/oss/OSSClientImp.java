/*
 * An OSSClient subclass plus a builder that sets up its client configuration. The builder starts
 * from defaults of 15-second connect and socket timeouts, five concurrent requests and two
 * retries, and lets callers override them. create() builds the client against APIs.AliOSS.endpoint
 * with STS credentials read from the static fields of GetAccessKey.HttpGetJsonURL at that moment.
 * Those fields must therefore hold current values when create() is called.
 */
package com.belviria.guoxue.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class OSSClientImp extends OSSClient {
    public OSSClientImp(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        super(context, endpoint, credentialProvider);
    }

    public OSSClientImp(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        super(context, endpoint, credentialProvider,conf);
    }


    public static class Builder{
        private ClientConfiguration mConfig;
        private OSSCredentialProviderImpl mProvide = new OSSCredentialProviderImpl();
        private Context ctx;
        public Builder(Context context) {
            mConfig = new ClientConfiguration();
            ctx = context;
            init();
        }

        private void init(){
            // 15*1000 gives 15000, since the SDK's timeout settings are in milliseconds.
            mConfig.setConnectionTimeout(15*1000);
            mConfig.setSocketTimeout(15*1000);
            mConfig.setMaxConcurrentRequest(5);
            mConfig.setMaxErrorRetry(2);
        }

        public Builder setConnectionTimeout(int timeOut){
            mConfig.setConnectionTimeout(timeOut);
            return this;
        }

        public Builder setSocketTimeOut(int timeOut){
            mConfig.setSocketTimeout(timeOut);
            return this;
        }
        /**
         * Takes no argument and sets the limit to 5, the same value init already applies.
         */
        public Builder setMaxConcurrentRequest(){
            mConfig.setMaxConcurrentRequest(5);
            return this;
        }
        public Builder setMaxErrorRetry(int retry){
            mConfig.setMaxErrorRetry(retry);
            return this;
        }
        /**
         * Each call builds a new credential provider and a new client. Every client built by this
         * builder is given the same mConfig instance.
         */
        public OSSClientImp create(){
            OSSCredentialProvider c = new OSSStsTokenCredentialProvider(GetAccessKey.HttpGetJsonURL.AccessKeyId,
                    GetAccessKey.HttpGetJsonURL.AccessKeySecret,
                    GetAccessKey.HttpGetJsonURL.SecurityToken);
            OSSClientImp client = new OSSClientImp(ctx,APIs.AliOSS.endpoint, c, mConfig);
            return client;
        }
    }
}
