/*
 * Combines the paths of earlier sibling contents into one Path, using the mode from
 * mergePaths.b(). g(ListIterator) takes ownership of those siblings: it walks back to this
 * content, then removes every earlier MJ entry from the list and keeps it as a child. getPath
 * resets resultPath on each call, then either appends all child paths or runs an Android boolean
 * path op. The three Path fields are reused across calls, so each getPath call overwrites the Path
 * returned by the one before.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MergePathsContent implements MJ, ar {
   public final Path tmpPath = new Path();
   public final Path opPath = new Path();
   public final Path resultPath = new Path();
   public final List<MJ> children = new ArrayList();
   public final MergePaths mergePaths;
   public final String name;

   public MergePathsContent(MergePaths mergePaths) {
      this.name = mergePaths.c();
      this.mergePaths = mergePaths;
   }

   public final void mergeAllPaths() {
      // Appends child paths one after another without resolving overlaps.
      for(int i = 0; i < this.children.size(); ++i) {
         MJ pathContent = this.children.get(i);
         Path path = pathContent.getPath();
         this.resultPath.addPath(path);
      }
   }

   @Override
   public void b(List contentsBefore, List contentsAfter) {
      // Forwards both content lists to every child unchanged.
      for(int i = 0; i < this.children.size(); ++i) {
         MJ pathContent = this.children.get(i);
         pathContent.b(contentsBefore, contentsAfter);
      }

   }

   @Override
   public void g(ListIterator contents) {
      // Skip back to this content, then take over every path content before it
      while(contents.hasPrevious() && contents.previous() != this) {
      }

      // Walking backwards adds children in reverse list order, so children[0] is the content just
      // before this one and the last child is the earliest.
      while(contents.hasPrevious()) {
         cd content = (cd) contents.previous();
         if (content instanceof MJ) {
            MJ pathContent = (MJ) content;
            this.children.add(pathContent);
            contents.remove();
         }
      }

   }

   @Override
   public Path getPath() {
      this.resultPath.reset();
      // When mergePaths.d() is true, the just-reset empty path is returned.
      if (this.mergePaths.d()) {
         return this.resultPath;
      } else {
         switch(this.mergePaths.b()) {
         case MERGE:
            this.mergeAllPaths();
            break;
         case ADD:
            this.applyBooleanOp(Path.Op.UNION);
            break;
         case SUBTRACT:
            // Path.op subtracts its first path from its second, so the result is the other
            // children minus children[0].
            this.applyBooleanOp(Path.Op.REVERSE_DIFFERENCE);
            break;
         case INTERSECT:
            this.applyBooleanOp(Path.Op.INTERSECT);
            break;
         case EXCLUDE_INTERSECTIONS:
            this.applyBooleanOp(Path.Op.XOR);
         }

         return this.resultPath;
      }
   }

   public final void applyBooleanOp(Path.Op op) {
      // Needs at least one child, since children.get(0) is read below.
      this.opPath.reset();
      this.tmpPath.reset();
      int index = this.children.size() - 1;

      // Gathers children from the last down to index 1 into opPath. For an ed child, its i()
      // contents are added in reverse order, each transformed by its j() matrix.
      while(index >= 1) {
         MJ content = this.children.get(index);
         if (content instanceof ed) {
            ed group = (ed) content;
            List groupContents = group.i();
            int groupIndex = groupContents.size() - 1;

            while(true) {
               if (groupIndex < 0) {
                  --index;
                  break;
               }

               Path path = ((MJ) groupContents.get(groupIndex)).getPath();
               Matrix matrix = group.j();
               path.transform(matrix);
               this.opPath.addPath(path);
               --groupIndex;
            }
         } else {
            Path path = content.getPath();
            this.opPath.addPath(path);
            --index;
         }
      }

      // children[0] alone fills tmpPath. An ed child adds its contents in forward order with the
      // same matrix transform; any other child is copied in.
      MJ firstContent = this.children.get(0);
      if (firstContent instanceof ed) {
         ed group = (ed) firstContent;
         List groupContents = group.i();

         for(int i = 0; i < groupContents.size(); ++i) {
            Path path = ((MJ) groupContents.get(i)).getPath();
            Matrix matrix = group.j();
            path.transform(matrix);
            this.tmpPath.addPath(path);
         }
      } else {
         this.tmpPath.set(firstContent.getPath());
      }

      // resultPath becomes tmpPath op opPath; for ADD with children A, B and C this is A united
      // with B and C.
      this.resultPath.op(this.tmpPath, this.opPath, op);
   }
}
