package com.dorvaria.yitu.data.bean.form

// 任务实体
data class WorkCenterTask(
    val progress:Float,

    var status:Int,

    val image:String,

    val id:Int,

    val createTime:String
)
