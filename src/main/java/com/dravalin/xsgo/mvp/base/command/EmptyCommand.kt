package com.dravalin.xsgo.mvp.base.command

import b.a.a.b.c

/**
 * Holds no fields, and as a plain class equality is by identity.
 */
class EmptyCommand : c
