/*
 * Abstract base for table access objects that takes the shared DBHelper singleton in its
 * constructor and leaves insert, delete, query and update to subclasses.
 */
package net.jalnevio.manager.dao;

import android.content.Context;

import java.util.ArrayList;

/**
 * @explain：数据库操作的接口
 */
public abstract class DaoUtil<T> {

	protected DBHelper gloryDb;

	public DaoUtil(Context context) {
		
		this.gloryDb = DBHelper.getInstance(context);
		
	}

	public abstract T insert(T t);

	public abstract T delete(T t);

	public abstract ArrayList<T> query();

	public abstract T update(T t);

}
