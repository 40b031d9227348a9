package com.dalongtech.cloudpcsdk.cloudpc.bean;

/**
 * Stand-in for the cloud-PC SDK's signed-in user (no registry serves the SDK; a cloud PC is a
 * remote machine that the SDK's servers run): the event the SDK posts once its user is signed in.
 */
public class UserDetail {
}
