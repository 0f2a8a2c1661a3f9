/*
 * Holds relative endpoint paths, which callers pass to RequestUtils.generateUrl.
 */
package com.cybedex.grabasingle.Constans;

public class ApiPath {

	public static final String API_TASK_CLASS_LIST = "/task/class/list/v1000";

	public static final String API_TASK_RECEIVE = "/task/receive/v1001";// 用户领取任务
}
