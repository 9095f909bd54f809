package app.dao;

import android.database.sqlite.SQLiteException;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class BaseDaoHelper {
    /**
     * 获取DAO
     * @return AbstractDao
     */
    public abstract AbstractDao getDao();

    /**
     * 查询 QueryBuilder<T>
     * @return QueryBuilder<T>
     */
    public QueryBuilder queryBuilder2() {
        return getDao().queryBuilder();
    }

    /**
     * 查询集合List<T>
     * @return List<T>
     */
    public List loadAll2() {
        return getDao().loadAll();
    }

    /**
     * 执行插入
     * @return boolean
     */
    public boolean insert2(Object obj){
        boolean insert = true;
        try{
            getDao().insert(obj);
        } catch (SQLiteException e) {
            insert = false;
        }
        return insert;
    }

    /**
     * 执行插入或者替换
     * @return boolean
     */
    public boolean insertOrReplace2(Object obj){
        boolean insert = true;
        try{
            getDao().insertOrReplace(obj);
        } catch (SQLiteException e) {
            insert = false;
        }
        return insert;
    }

    /**
     * 批量插入,事务
     * @return boolean
     */
    public boolean insertInTx2(List list){
        boolean insert = true;
        try{
            getDao().insertInTx(list);
        } catch(SQLiteException e) {
            insert = false;
        }
        return insert;
    }

    /**
     * 批量插入或者替换 ,事务
     * @return boolean
     */
    public boolean insertOrReplaceInTx2(List list){
        boolean insert = true;
        try{
            getDao().insertOrReplaceInTx(list);
        } catch(SQLiteException e) {
            insert = false;
        }
        return insert;
    }

    /**
     * 按照一个实体对象更新
     * @return boolean
     */
    public boolean update2(Object obj){
        boolean update = true;
        try{
            getDao().update(obj);
        } catch (SQLiteException e) {
            update = false;
        }
        return update;
    }

    /**
     * 批量更新
     * @return boolean
     */
    public boolean updateInTx2(List list){
        boolean update = true;
        try{
            getDao().updateInTx(list);
        } catch (SQLiteException e) {
            update = false;
        }
        return update;
    }

    /**
     * 删除实体
     * @return boolean
     */
    public boolean delete2(Object obj){
        boolean delete = true;
        try{
            getDao().delete(obj);
        } catch(SQLiteException e) {
            delete = false;
        }
        return delete;
    }

    /**
     * 批量更新，传数组
     * @return boolean
     */
    @SafeVarargs
    public final boolean updateInTxArray(Object... array){
        boolean update = true;
        try{
            getDao().updateInTx(array);
        } catch (SQLiteException e) {
            update = false;
        }
        return update;
    }

    /**
     * 根据主键删除实体
     * @param key 与实体主键类型相同
     * @return boolean
     */
    public boolean deleteByKey2(Object key) {
        boolean delete = true;
        try{
            getDao().deleteByKey(key);
        } catch(SQLiteException e) {
            delete = false;
        }
        return delete;
    }

    /**
     * 删除所有实体，事实上就是删除表里的所有行
     * @return boolean
     */
    public boolean deleteAll2() {
        boolean delete = true;
        try{
            getDao().deleteAll();
        } catch (SQLiteException e) {
            delete = false;
        }
        return delete;
    }
}
