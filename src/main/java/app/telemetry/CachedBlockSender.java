/*
 * Moves data blocks listed in an older sender-index format into a block cache, rebuilds the shared
 * in-memory map from each index id to its block ids, and then starts the sending and report work.
 * doWork first gathers index ids, either from the legacy index file (migrating each id's blocks
 * along the way) or from the newer index file. It then reads each id's block list while holding
 * the lock on the shared SenderIndex. Finally it enqueues a session task, starts the provider
 * delegate, schedules report tasks, and initialises, registers and flushes the endpoint with the
 * items. Because it extends SafeRunnable, any exception thrown is logged instead of escaping.
 */
package app.telemetry;

import android.content.Context;
import android.util.Log;

import codec.EntryListCodec;
import app.telemetry.PlaceholderHolder;
import metadata.MetadataParser;
import repository.DriveRepository;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Meant to run once at start-up; the constructor keeps only items and ignores the agent and
 * context.
 */
public final class CachedBlockSender extends SafeRunnable {
   /**
    * Handed to InetEndpoint.register as the last data step of doWork.
    */
   public final List items;

   public CachedBlockSender(FlurryAgentImpl agent, Context context, List items) {
      this.items = items;
   }

   @Override
   public final void doWork() {
      TaggedHolder2 modules = TaggedHolder2.getInstance();
      DataSender sender = ((DataModule) modules.dataModule).sender;
      SenderIndex index = sender.senderIndex;
      String indexName = index.indexName;
      ArrayList ids = new ArrayList();
      // The name is a fixed prefix plus the index name, and whether this file exists decides which
      // of the two branches below runs.
      File oldIndexFile = PlaceholderHolder.appContext.getFileStreamPath(".FlurrySenderIndex.info.".concat(String.valueOf(indexName)));
      oldIndexFile.exists();
      if (oldIndexFile.exists()) {
         // Move the blocks listed in the legacy sender index into the block cache
         List oldIds = index.readIndex(indexName);
         // A null or empty legacy list migrates nothing, but the legacy index is still removed at
         // the end of the branch.
         if (oldIds != null && oldIds.size() > 0) {
            ids.addAll(oldIds);

            for (String id : (ArrayList<String>) ids) {
               // Each id names its own legacy list of block ids; an id with no list is skipped, so
               // its index is neither rewritten nor removed.
               List blockIds = index.readIndex(id);
               if (blockIds == null) {
                  FlurryLogger.log(4, "No old file to replace");
                  continue;
               }

               for (String blockId : (List<String>) blockIds) {
                  com.bumptech.glide.d_2.b();
                  Objects.toString(PlaceholderHolder.appContext.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId))));
                  File blockFile = PlaceholderHolder.appContext.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId)));
                  byte[] data = null;
                  if (blockFile.exists()) {
                     DataInputStream stream = null;

                     try {
                        // The block file holds an unsigned 16-bit length, then that many bytes,
                        // then one more unsigned short that is read and dropped; for example, a
                        // header of 5 leads to 5 bytes being read.
                        stream = new DataInputStream(new FileInputStream(blockFile));
                        int length = stream.readUnsignedShort();
                        // A length of 0 leaves data null, so that block is skipped below.
                        if (length != 0) {
                           data = new byte[length];
                           stream.readFully(data);
                           stream.readUnsignedShort();
                        }
                     } catch (Throwable e) {
                        Log.getStackTraceString(e);
                     } finally {
                        // The stream is closed in finally whether the read succeeded or threw.
                        com.bumptech.glide.d_2.c(stream);
                     }
                  }

                  // A block with no data is not cached, and its old file is left in place.
                  if (data == null) {
                     continue;
                  }

                  com.bumptech.glide.d_2.b();
                  Objects.toString(PlaceholderHolder.appContext.getFileStreamPath(".yflurrydatasenderblock.".concat(String.valueOf(blockId))));
                  // The bytes are cached under the same block id before the old file is deleted,
                  // so the data is never held in neither place.
                  BlockCache.get(blockId).put(new BlockCache(data));
                  com.bumptech.glide.d_2.b();
                  Objects.toString(PlaceholderHolder.appContext.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId))));
                  File oldBlockFile = PlaceholderHolder.appContext.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId)));
                  if (oldBlockFile.exists()) {
                     oldBlockFile.delete();
                  }
               }

               // The id's block list is written in the new index format before its legacy index is
               // removed, so the list survives the migration.
               index.writeIndex(id, ".YFlurrySenderIndex.info.", blockIds);
               SenderIndex.removeIndex(id);
            }
         }

         // Once the legacy top-level index is gone, later runs take the else branch instead.
         SenderIndex.removeIndex(indexName);
      } else {
         // In the newer format, each entry's name becomes an id; a null read leaves ids empty, so
         // no block lists are loaded, but the start-up steps below still run.
         List entries = (List) new PersistedFile(PlaceholderHolder.appContext.getFileStreamPath(SenderIndex.getIndexFileName(index.indexName)), indexName, 1, new EntryListCodec()).read();
         if (entries == null) {
            FlurryLogger.log(4, "New main file also not found. returning..");
         } else {
            for (IndexEntry entry : (List<IndexEntry>) entries) {
               ids.add(entry.name);
            }
         }
      }

      // Load the block ids recorded for each sender index
      for (String id : (ArrayList<String>) ids) {
         List blockIds;
         // Holding the lock on the shared index keeps this read from interleaving with other code
         // that synchronizes on it.
         synchronized (index) {
            com.bumptech.glide.d_2.b();
            Objects.toString(PlaceholderHolder.appContext.getFileStreamPath(SenderIndex.getIndexFileName(id)));
            List entries = (List) new PersistedFile(PlaceholderHolder.appContext.getFileStreamPath(SenderIndex.getIndexFileName(id)), ".YFlurrySenderIndex.info.", 1, new DriveRepository(6)).read();
            if (entries == null) {
               blockIds = Collections.emptyList();
            } else {
               ArrayList names = new ArrayList();
               for (IndexEntry entry : (List<IndexEntry>) entries) {
                  names.add(entry.name);
               }
               blockIds = names;
            }
         }

         // A missing index file yields an empty list, which is not stored, so blockIndex only maps
         // ids that have at least one block.
         if (blockIds != null && !blockIds.isEmpty()) {
            index.blockIndex.put(id, blockIds);
         }
      }

      // The session task is enqueued only after blockIndex has been filled.
      sender.enqueue(new SessionTask(sender, 3));
      ((ProviderModule) modules.providerModule).provider.delegate.start(null);
      TaskQueue reports = (TaskQueue) modules.reportModule;
      String directory = MetadataParser.getDirectoryPath();
      // listFiles returns null when the path is missing or is not a directory, and that null is
      // guarded against here and below.
      File[] files = (new File(directory)).listFiles();
      if (files != null) {
         for (int i = 0; i < files.length; i++) {
            File file;
            if (files[i].isFile()) {
               file = files[i];
            } else {
               if (!files[i].isDirectory()) {
                  continue;
               }
               file = files[i];
            }

            file.getName();
         }
      }

      System.out.println();
      int length = files != null ? files.length : 0;
      List fileList = files != null ? Arrays.asList(files) : null;
      // Task 14 receives the raw directory listing, files and subdirectories alike, and is
      // scheduled only when the listing has at least one entry.
      if (fileList != null && fileList.size() != 0) {
         ActionTask task = new ActionTask(14, reports, fileList);
         reports.schedule(task);
      }

      // The cleanup task is scheduled after the listing task on the same report queue.
      reports.schedule(new QueueCleanupTask(reports, reports));
      // The endpoint is initialised and set up before the items are registered, and flushed last.
      InetEndpoint.init();
      SessionSetup.setup();
      InetEndpoint.register(this.items);
      InetEndpoint.flush();
   }
}
