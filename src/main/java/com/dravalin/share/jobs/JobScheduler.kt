/*
 * The scheduling JobScheduler under the jobs package name.
 */
package com.dravalin.share.jobs

typealias JobScheduler = com.dravalin.share.scheduling.JobScheduler
