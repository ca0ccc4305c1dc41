/*
 * The related workers that WorkerDetailPresenter receives as one response body.
 */
package com.ixrivel.app.entity;

import java.util.ArrayList;

public class WorkerListBean extends ArrayList<WorkerBean> {
}
