/*
 * Room database at schema version 1 whose only table is apod_data, reached through its DAO.
 */
package com.example.itzmeanjan.nasa_apod

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [APODData::class], version = 1)
abstract class APODDatabase: RoomDatabase() {

    abstract fun getAPODDao(): APODDao

}
