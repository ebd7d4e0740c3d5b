package com.rensavex.property.event

// 数据变化
class Issue
