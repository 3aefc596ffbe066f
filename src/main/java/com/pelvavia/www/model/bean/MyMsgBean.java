package com.pelvavia.www.model.bean;

public class MyMsgBean {
}
