package com.rensavex.property.event

// 首页刷新事件
class RefreshHomeDataEvent
