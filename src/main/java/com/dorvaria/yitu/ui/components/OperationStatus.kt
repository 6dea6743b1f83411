package com.dorvaria.yitu.ui.components

/**
 * 表示操作状态的枚举类。
 * 该枚举定义了四种状态：Idle（空闲）、Loading（加载中）、Success（成功），
 * 以及Error（错误）。
 */
enum class OperationStatus {
    /**
     * 空闲状态。
     */
    Idle,

    /**
     * 加载状态。表示操作正在进行中。
     */
    Loading,

    /**
     * 成功状态。表示操作成功完成。
     */
    Success,

    /**
     * 错误状态。表示操作过程中发生错误。
     */
    Error
}
