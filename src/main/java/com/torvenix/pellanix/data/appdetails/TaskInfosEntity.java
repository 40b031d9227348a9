package com.torvenix.pellanix.data.appdetails;

public class TaskInfosEntity {
}
