/*
 * Response wrapper that adds a TaskListDataModel payload to the fields inherited from
 * CybeDexResponseImp. Its toString prints only that payload.
 */
package com.cybedex.grabasingle.Model.Imp;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;
import com.jy.controller_yghg.Model.TaskListDataModel;

public class TaskListImp extends CybeDexResponseImp {

	private TaskListDataModel Data;


	public TaskListDataModel getData() {
		return Data;
	}

	public void setData(TaskListDataModel Data) {
		this.Data = Data;
	}



	@Override
	public String toString() {
		return "TaskListImp{" +
				"Data=" + Data +
				'}';
	}
}
