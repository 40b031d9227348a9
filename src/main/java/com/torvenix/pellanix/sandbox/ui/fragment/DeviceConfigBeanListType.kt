/*
 * Gson type token that keeps the List<DeviceConfigBean> element type, so JSON lists deserialize
 * into typed beans.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.torvenix.pellanix.sandbox.bean.DeviceConfigBean

class DeviceConfigBeanListType : com.google.gson.reflect.TypeToken<List<DeviceConfigBean>>()
