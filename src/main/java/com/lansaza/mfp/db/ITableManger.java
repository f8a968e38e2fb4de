package com.lansaza.mfp.db;

/**
 * A manager of one table, as an IDBManager registers it under its entity class.
 */
public interface ITableManger {
}
