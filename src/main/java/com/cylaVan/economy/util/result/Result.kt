/*
 * Declares an empty marker interface with no members for implementations to share.
 */
package com.cylaVan.economy.util.result

interface Result
