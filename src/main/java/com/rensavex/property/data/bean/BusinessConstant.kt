/*
 * Groups six lists of Menu, TagType and FiltrateTeam entries; each property is a var holding a
 * MutableList, so holders can edit or replace any list.
 */
package com.rensavex.property.data.bean

data class BusinessConstant(

    var budget: MutableList<Menu>,
    var houseType: MutableList<Menu>,
    var sex: MutableList<TagType>,
    var stage: MutableList<TagType>,
    var status: MutableList<TagType>,
    var teamList: MutableList<FiltrateTeam>,
)
