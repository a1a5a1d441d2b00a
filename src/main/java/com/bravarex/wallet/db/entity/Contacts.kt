package com.bravarex.wallet.db.entity

/**
 * Reply model of the backend; no field is read by the app code.
 */
class Contacts
