package com.ixrivel.app.entity;

import java.util.ArrayList;

public class StartListBean extends ArrayList<StarBean> {
}
