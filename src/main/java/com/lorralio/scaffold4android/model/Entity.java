package com.lorralio.scaffold4android.model;

/** 
 * @className: Entity
 * @classDescription: 实体
 */
public abstract class Entity extends Base
{

    /**
     * Only Entity subclasses can be the item type of a ListEntity.
     */
    public Entity()
    {
        super();
    }

}
