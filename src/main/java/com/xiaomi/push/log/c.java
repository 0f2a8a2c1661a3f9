/*
 * Gathers one log file in b() and queues it in c(). b() writes a file for logType and the date
 * range into the .logcache folder under the external files dir. c() queues that file with prefix,
 * suffix and the compress flag on the enclosing uploader, then calls b.access$5500 with 0.
 */
package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

class c extends b.b_2
{
  final boolean compress;
  final Date endDate;
  File logFile;
  final int logType;
  final b uploader;
  final String prefix;
  final Date startDate;
  final String suffix;

  c(b uploader, int logType, Date startDate, Date endDate, String prefix, String suffix, boolean compress)
  {
    // The qualified super call binds the inner superclass b_2 to this uploader instance.
    uploader.super();
    this.uploader = uploader;
    this.logType = logType;
    this.startDate = startDate;
    this.endDate = endDate;
    this.prefix = prefix;
    this.suffix = suffix;
    this.compress = compress;
  }

  @Override
  public void b()
  {
    if (com.xiaomi.channel.commonutils.file.c.d())
    {
      try
      {
        File cacheDir = new File(this.uploader.b_3.getExternalFilesDir(null) + "/.logcache");
        cacheDir.mkdirs();
        if (cacheDir.isDirectory())
        {
          a builder = new a();
          builder.a(this.logType);
          this.logFile = builder.a(this.uploader.b_3, this.startDate, this.endDate, cacheDir);
        }
      }
      catch (NullPointerException ignored)
      {
      }
    }
  }

  @Override
  public void c()
  {
    if ((this.logFile != null) && (this.logFile.exists()))
      this.uploader.a.add(this.uploader.new c(this.prefix, this.suffix, this.logFile, this.compress));
    b.access$5500(this.uploader, 0L);
  }
}
