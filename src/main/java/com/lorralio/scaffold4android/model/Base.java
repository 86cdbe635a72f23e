package com.lorralio.scaffold4android.model;

import java.io.Serializable;

/** 
 * @className: Base
 * @classDescription: 数据实体
 */
public abstract class Base implements Serializable
{

    /**
     * Subclasses inherit Serializable from here, so their own fields must be serializable too.
     */
    public Base()
    {
    }

}
