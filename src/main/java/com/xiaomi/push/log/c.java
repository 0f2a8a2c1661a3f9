package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

/**
 * b() builds the log file; c() queues it for upload and always calls access$5500.
 */
class c extends b.b_2
{
  final boolean g;
  final Date d;
  File a;
  final int b_3;
  final b h;
  final String e;
  final Date c_2;
  final String f;

  c(b uploader, int logType, Date startDate, Date endDate, String prefix, String suffix, boolean compress)
  {
    // Binds this inner-class instance to the given uploader.
    uploader.super();
    this.h = uploader;
    this.b_3 = logType;
    this.c_2 = startDate;
    this.d = endDate;
    this.e = prefix;
    this.f = suffix;
    this.g = compress;
  }

  @Override
  public void b()
  {
    if (com.xiaomi.channel.commonutils.file.c.d())
    {
      // A NullPointerException is swallowed, leaving a null, so c() queues nothing.
      try
      {
        File cacheDir = new File(this.h.b_3.getExternalFilesDir(null) + "/.logcache");
        cacheDir.mkdirs();
        // The mkdirs result is ignored; this check decides whether to build.
        if (cacheDir.isDirectory())
        {
          a builder = new a();
          builder.a(this.b_3);
          this.a = builder.a(this.h.b_3, this.c_2, this.d, cacheDir);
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
    // Queues only a file that was built and still exists.
    if ((this.a != null) && (this.a.exists()))
      this.h.a.add(this.h.new c(this.e, this.f, this.a, this.g));
    b.access$5500(this.h, 0L);
  }
}
