package com.torvenix.pellanix.data.model.h5;

public class H5Info {
}
