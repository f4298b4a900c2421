package com.teltetia.kidizzdaily.network.dto

/**
 * No field of a group is read by the app.
 */
class Group
