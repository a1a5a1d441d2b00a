package com.bravarex.base.deposit

/**
 * Reply to a verification code request; no field is read.
 */
class DepositSMS
