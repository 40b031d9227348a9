package com.fennonor.aidl;

import osscredential.OssCredentialProvider;
import osscredential.OssFederationToken;

public class UploadCredentialProvider extends OssCredentialProvider {
    private final CloudUploadSubscriber subscriber;

    public UploadCredentialProvider(CloudUploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Each call builds a new token from the subscriber's upload info. Nothing is cached here.
     */
    @Override
    public OssFederationToken getFederationToken() {
        return new OssFederationToken(subscriber.info.getAccessKeyId(), subscriber.info.getAccessKeySecret(), subscriber.info.getSecurityToken(), subscriber.info.getExpiration());
    }
}
