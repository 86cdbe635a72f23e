/*
 * Contract for list responses: a SystemData result plus items whose type must extend Entity.
 */
package com.lorralio.scaffold4android.model;

import java.io.Serializable;
import java.util.List;

/** 
 * @className: ListEntity
 * @classDescription: 列表数据实体
 */
public interface ListEntity<T extends Entity> extends Serializable
{
    public SystemData getResult();
    
    public List<T> getList();
}
