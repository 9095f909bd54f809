/*
 * Wraps a greenDAO DAO supplied by the subclass through getDao, which is called again for every
 * operation. The methods ending in 2 take raw Object or List values, call the matching DAO method,
 * and turn an SQLiteException into a false return. Any other exception still propagates. The typed
 * methods near the end take T and forward to those methods, so the try/catch logic lives in one
 * place. delete picks between delete-by-key and delete-by-entity by looking at the runtime class
 * of its argument.
 */
package app.dao;

import android.database.sqlite.SQLiteException;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * T is the entity type used by the typed wrappers; subclasses supply the DAO that every method
 * calls through.
 */
public abstract class BaseDaoHelper<T, K> {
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
        // The flag starts true and flips only when SQLite throws, so false means the database
        // rejected the write, e.g. a constraint failure on a duplicate primary key.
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
            // insertOrReplace overwrites an existing row with the same key instead of failing as
            // insert2 would.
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
            // The whole list is written in one DAO transaction call; false reports that an
            // SQLiteException was raised somewhere during the batch.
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
            // The varargs array goes straight to the DAO's array overload; an empty array updates
            // nothing and returns true.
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
            // The key must have the entity's primary-key type for the DAO to bind it.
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
            // Removes every row of the entity's table, not only loaded entities.
            getDao().deleteAll();
        } catch (SQLiteException e) {
            delete = false;
        }
        return delete;
    }

    /** 查询 QueryBuilder<T> */
    public QueryBuilder<T> queryBuilder() {
        return getDao().queryBuilder();
    }

    /** 查询集合List<T> */
    public List<T> loadAll() {
        return getDao().loadAll();
    }

    /**
     * Same result as loadAll, kept as a second name.
     */
    public List<T> queryAll() {
        return loadAll();
    }

    public boolean insert(T entity) {
        return insert2(entity);
    }

    /** 插入或者替换 */
    public boolean save(T entity) {
        return insertOrReplace2(entity);
    }

    public boolean saveAll(T[] entities) {
        // Arrays.asList wraps the array without copying; a null array throws NullPointerException
        // here, outside the SQLiteException catch.
        return insertOrReplaceInTx2(java.util.Arrays.asList(entities));
    }

    public boolean saveList(List<T> list) {
        return insertOrReplaceInTx2(list);
    }

    /** 批量插入或者替换 ,事务 */
    public boolean insertOrReplaceInTx(List<T> list) {
        return insertOrReplaceInTx2(list);
    }

    public boolean insertAll(List<T> list) {
        return insertInTx2(list);
    }

    public boolean insertList(List<T> list) {
        return insertInTx2(list);
    }

    public boolean update(T entity) {
        return update2(entity);
    }

    /** 删除实体，或按主键删除 */
    public boolean delete(Object entityOrKey) {
        // The comparison uses exact class equality, not instanceof. For example, a Long argument
        // with a Long primary-key type goes to deleteByKey2, while an entity object or null goes
        // to delete2.
        if (entityOrKey != null && entityOrKey.getClass() == getDao().getPkProperty().type) {
            return deleteByKey2(entityOrKey);
        }
        return delete2(entityOrKey);
    }

    public boolean deleteAll() {
        return deleteAll2();
    }
}
