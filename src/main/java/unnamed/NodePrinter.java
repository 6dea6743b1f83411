/*
 * Walks a node tree as a visitor, writing into one shared builder and applying spans over recorded
 * ranges. Every typed visit callback funnels into visitNode, which runs the handler registered for
 * the node's exact class or else visits the children; a and g go straight to the fallback. The
 * nested Builder gathers handlers by class and gives each printer a read-only view of them.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NodePrinter implements oC {
   public final oC.a fallback;
   public final UP options;
   public final Map handlers;
   public final UU builder;
   public final dC context;

   public NodePrinter(dC context, UP options, UU builder, Map handlers, oC.a fallback) {
      this.context = context;
      this.options = options;
      this.builder = builder;
      this.handlers = handlers;
      this.fallback = fallback;
   }

   /**
    * Appends a newline every time, even right after another one, unlike E.
    */
   @Override
   public void A() {
      this.builder.append('\n');
   }

   @Override
   public void B(IU node) {
      this.visitNode(node);
   }

   @Override
   public void C(Xf node) {
      this.visitNode(node);
   }

   @Override
   public void D(Vf node) {
      this.visitNode(node);
   }

   /**
    * An empty builder gets nothing, so no leading blank line is written.
    */
   @Override
   public void E() {
      // Adds a line break only when the text does not already end with one
      if (this.builder.length() > 0 && '\n' != this.builder.h()) {
         this.builder.append('\n');
      }
   }

   @Override
   public void F(nt node) {
      this.visitNode(node);
   }

   @Override
   public void G(S5 node) {
      this.visitNode(node);
   }

   /**
    * Asks the context's e() lookup for a factory; with none, nothing is applied, otherwise the
    * factory output built from context and options spans start to the current end.
    */
   public void setSpansForNode(Class nodeType, int start) {
      SU factory = this.context.e().a(nodeType);
      if (factory != null) {
         this.b(start, factory.a(this.context, this.options));
      }
   }

   // Uses the handler registered for the node's class, otherwise visits its children
   public final void visitNode(xI node) {
      oC.c handler = (oC.c) this.handlers.get(node.getClass());
      if (handler != null) {
         // A handler replaces the child walk entirely and must call s itself if children should
         // still be visited.
         handler.a(this, node);
         return;
      }
      this.s(node);
   }

   @Override
   public void a(xI node) {
      this.fallback.b(this, node);
   }

   /**
    * The range ends at the current length, so call this after writing the node's content: start 5
    * with length 12 covers 5 to 12.
    */
   @Override
   public void b(int start, Object spans) {
      UU target = this.builder;
      UU.k(target, spans, start, target.length());
   }

   @Override
   public UU builder() {
      return this.builder;
   }

   @Override
   public void c(xI node, int start) {
      this.setSpansForNode(node.getClass(), start);
   }

   @Override
   public void d(kJ node) {
      this.visitNode(node);
   }

   @Override
   public void e(Vr node) {
      this.visitNode(node);
   }

   @Override
   public void f(dt node) {
      this.visitNode(node);
   }

   @Override
   public void g(xI node) {
      this.fallback.a(this, node);
   }

   @Override
   public void h(LiteralNode node) {
      this.visitNode(node);
   }

   @Override
   public void i(dW node) {
      this.visitNode(node);
   }

   @Override
   public void j(IZ node) {
      this.visitNode(node);
   }

   @Override
   public void k(Pm node) {
      this.visitNode(node);
   }

   @Override
   public void l(yl node) {
      this.visitNode(node);
   }

   @Override
   public int length() {
      return this.builder.length();
   }

   @Override
   public void m(Or node) {
      this.visitNode(node);
   }

   @Override
   public void n(DJ node) {
      this.visitNode(node);
   }

   @Override
   public void o(cz node) {
      this.visitNode(node);
   }

   @Override
   public void p(fz node) {
      this.visitNode(node);
   }

   @Override
   public void q(uz node) {
      this.visitNode(node);
   }

   @Override
   public UP r() {
      return this.options;
   }

   @Override
   public void s(xI parent) {
      xI next;
      // The next sibling is read before visiting, as a visit may detach the child
      for (xI child = parent.c(); child != null; child = next) {
         next = child.e();
         child.a(this);
      }
   }

   @Override
   public void t(H6 node) {
      this.visitNode(node);
   }

   @Override
   public void u(gt node) {
      this.visitNode(node);
   }

   /**
    * True when node.e() is non-null, the same link s follows to reach the next child.
    */
   @Override
   public boolean v(xI node) {
      return node.e() != null;
   }

   @Override
   public void w(Lv node) {
      this.visitNode(node);
   }

   @Override
   public void x(BlockElement node) {
      this.visitNode(node);
   }

   @Override
   public dC y() {
      return this.context;
   }

   @Override
   public void z(ha node) {
      this.visitNode(node);
   }

   public static class Builder implements oC.b {
      public final Map handlers = new HashMap();
      public oC.a fallback;

      /**
       * Each printer without a configured fallback gets its own new P5; the handler map is
       * wrapped, not copied, so later b calls still reach printers already built.
       */
      @Override
      public oC a(dC context, UP options) {
         oC.a handler = this.fallback;
         if (handler == null) {
            handler = new P5();
         }

         return new NodePrinter(context, options, new UU(), Collections.unmodifiableMap(this.handlers), handler);
      }

      /**
       * A null handler removes the entry for nodeType; registering a type again replaces its
       * handler. Returns this for chaining.
       */
      @Override
      public oC.b b(Class nodeType, oC.c handler) {
         if (handler == null) {
            this.handlers.remove(nodeType);
         } else {
            this.handlers.put(nodeType, handler);
         }

         return this;
      }
   }
}
