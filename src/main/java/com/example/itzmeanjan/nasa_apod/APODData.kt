/*
 * Room entity holding one picture-of-the-day record, with each field stored in its own column of
 * apod_data.
 */
package com.example.itzmeanjan.nasa_apod

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The date string is the primary key, so the table holds at most one record per date.
 */
@Entity(tableName = "apod_data")
data class APODData(
        @PrimaryKey
        var date:String,

        @ColumnInfo(name = "copyright")
        var copyright:String,

        @ColumnInfo(name = "explanation")
        var explanation:String,

        @ColumnInfo(name = "hdurl")
        var hdUrl:String,

        @ColumnInfo(name = "media_type")
        var mediaType:String,

        @ColumnInfo(name = "title")
        var title:String,

        @ColumnInfo(name = "url")
        var url:String
)
