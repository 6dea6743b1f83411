package com.dorvaria.yitu.data.model
