/*
 * Answers permission questions for the signed-in user from the role list stored by SPManger, and
 * turns role code strings into constants. Each check reads the stored list again on every call and
 * returns false when that list is null or empty. It returns true as soon as any stored role is in
 * that check's own set, so a user holding several roles passes if one of them matches.
 */
package com.rensavex.property.em

import com.rensavex.property.utils.SPManger

enum class RoleEnum {
    // 项目经理
    project_manager_fd,
    // admin owner
    system_admin,

    engineering_supervisor_fd,// 工程主管

    engineering_fd, // 工程人员

    cleaning_supervisor_fd, // 保洁主管

    cleaning_fd, // 保洁人员

    security_supervisor_fd, // 保安主管

    security_staff_fd,// 保安

    consul_supervisor_fd, // 管家主管

    consul_fd, // 管家

    group_leader;// 组级

    companion object {

        /**
         * valueOf needs the exact, case-sensitive constant name, so "Consul_FD" or an unknown code
         * throws; the exception is printed and null comes back instead.
         */
        fun parse(roleCode: String): RoleEnum? {
            return try {
                valueOf(roleCode)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun isConsulFd(): Boolean {
            // Only consul_fd itself counts here; a user holding only consul_supervisor_fd gets
            // false.
            val roleListEnum = SPManger.getRoleListEnum() ?: return false
            return roleListEnum.contains(consul_fd)
        }

        fun isEngineeringFd(): Boolean {
            val roleListEnum = SPManger.getRoleListEnum() ?: return false
            return roleListEnum.contains(engineering_fd)
        }

        // 是否可以转单
        fun isCanTransferOrder(): Boolean {
            // Transfer is allowed for the four supervisor roles and group_leader;
            // project_manager_fd, system_admin and the staff roles alone give false.
            val roleListEnum = SPManger.getRoleListEnum() ?: return false
            for (re in roleListEnum) {
                when (re) {
                    engineering_supervisor_fd -> return true
                    cleaning_supervisor_fd -> return true
                    security_supervisor_fd -> return true
                    consul_supervisor_fd -> return true
                    group_leader -> return true
                    else -> {

                    }
                }
            }
            return false
        }

        /**
         * Same four supervisors as transfer, but with project_manager_fd in place of group_leader.
         */
        fun isShowZdsj(): Boolean {
            val roleListEnum = SPManger.getRoleListEnum() ?: return false
            for (re in roleListEnum) {
                when (re) {
                    engineering_supervisor_fd -> return true
                    cleaning_supervisor_fd -> return true
                    security_supervisor_fd -> return true
                    consul_supervisor_fd -> return true
                    project_manager_fd -> return true
                    else -> {

                    }
                }
            }
            return false
        }

        /**
         * Only the cleaning and security supervisors and group_leader pass this check.
         */
        fun isCanGroupCall(): Boolean {
            val roleListEnum = SPManger.getRoleListEnum() ?: return false
            for (re in roleListEnum) {
                when (re) {
                    cleaning_supervisor_fd -> return true
                    security_supervisor_fd -> return true
                    group_leader -> return true
                    else -> {

                    }
                }
            }
            return false
        }

        /**
         * 管家主管、项目经理和管家才显示活动界面
         */
        fun canShowActivity(): Boolean {
            val roleListEnum = SPManger.getRoleListEnum() ?: return false
            for (re in roleListEnum) {
                when (re) {
                    consul_supervisor_fd -> return true
                    project_manager_fd -> return true
                    consul_fd -> return true
                    else -> {

                    }
                }
            }
            return false
        }

        /**
         * Because forEach is inline, the return true inside the lambda leaves canShowMessage
         * itself, not just the current iteration.
         */
        fun canShowMessage(): Boolean{
            val roleListEnum = SPManger.getRoleListEnum() ?: return false

            roleListEnum.forEach {
                when (it) {
                    cleaning_supervisor_fd -> return true
                    security_supervisor_fd -> return true
                    consul_supervisor_fd -> return true
                    consul_fd -> return true
                    else -> {

                    }
                }
            }

            return false
        }

    }
}
