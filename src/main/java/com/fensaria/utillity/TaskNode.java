/*
 * Holds one task: a type plus either a string id and extra number, or an Achievement.
 */
package com.fensaria.utillity;

import com.openfeint.api.resource.Achievement;

class TaskNode
{
	Achievement ach;
	int type;
	String id;
	int extraNum;
	TaskNode(int type,String id,int extraNum){
		this.type=type;
		// Throws NullPointerException when id is null.
		this.id = new String(id);
		this.extraNum = extraNum;
	}
	/**
	 * Leaves id null and extraNum zero.
	 */
	TaskNode(int type,Achievement ach){
		this.type=type;
		this.ach=ach;
	}
}
