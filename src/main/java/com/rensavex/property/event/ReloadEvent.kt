package com.rensavex.property.event

// 数据联动
class ReloadEvent
