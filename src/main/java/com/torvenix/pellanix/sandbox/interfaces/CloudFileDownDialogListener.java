package com.torvenix.pellanix.sandbox.interfaces;


import nullability.Nullable2;

    1, 9, 0}, k = 1, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006\u0007\u00c0\u0006\u0001"}, d2 = {
    "Lcom/torvenix/pellanix/sandbox/interfaces/CloudFileDownDialogListener;", "", "", "objectName", "Lkotlin/d2;", "updataFileSuccess", "(Ljava/lang/String;)V", "modManager_release"})
public interface CloudFileDownDialogListener {
    void updataFileSuccess(@Nullable2 String objectName);
}
