/*
 * Room reads and writes for apod_data rows, listed newest date first or fetched by date.
 */
package com.example.itzmeanjan.nasa_apod

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface APODDao {

    @Query("select * from apod_data order by date desc")
    fun getAll():MutableList<APODData>

    /**
     * Date is the primary key and the default conflict strategy aborts, so inserting an already
     * stored date throws.
     */
    @Insert
    fun insertAll(vararg data:APODData)

    @Delete
    fun delete(data: APODData)

    /**
     * Returns null when no row has that date.
     */
    @Query("select * from apod_data where date=:date")
    fun getByDate(date: String): APODData?
}
