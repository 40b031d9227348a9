/*
 * Supplies the OSS client with temporary credentials from the subscriber's upload info. Each
 * getFederationToken call builds a new token from those stored values, including their expiration,
 * and fetches nothing new.
 */
package com.fennonor.aidl;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class UploadCredentialProvider extends OSSFederationCredentialProvider {
    private final CloudUploadSubscriber subscriber;

    public UploadCredentialProvider(CloudUploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(subscriber.info.getAccessKeyId(), subscriber.info.getAccessKeySecret(), subscriber.info.getSecurityToken(), subscriber.info.getExpiration());
    }
}
